/*
 * Declares the two department kinds, PRODUCTION and WAREHOUSE, as a nested enum.
 */
package draberen.dtos.admin_tool;

public interface AdminToolConfigDTOs {

    enum DepartmentType {
        PRODUCTION,
        WAREHOUSE
    }
}
