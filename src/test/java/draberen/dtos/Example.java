/*
 * Reads one JSON body as a DTO nested in OrganizationLevelDTOs, then prints it both with toString
 * and as JSON again. For a factories response it also prints each subject key with its tenant id.
 */
package draberen.dtos;

import com.fasterxml.jackson.databind.ObjectMapper;
import draberen.dtos.models.OrganizationLevelDTOs;

/** Reads one JSON body from standard input as the DTO named by the first argument. */
public class Example {

    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // A nested class's binary name joins outer and inner with "$", so args[0] must be the bare
        // nested name, such as WIPTransferFactoriesResponse; a missing argument or an unknown name
        // throws.
        Class<?> type = Class.forName(OrganizationLevelDTOs.class.getName() + "$" + args[0]);
        Object dto = mapper.readValue(System.in, type);
        System.out.println(dto);
        System.out.println(mapper.writeValueAsString(dto));
        if (dto instanceof OrganizationLevelDTOs.WIPTransferFactoriesResponse factories) {
            for (OrganizationLevelDTOs.SubjectKey key : factories.getFactoryList()) {
                System.out.println(key + " tenant " + key.getTenantId());
            }
        }
    }
}
