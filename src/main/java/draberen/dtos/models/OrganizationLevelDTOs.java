/*
 * Immutable Jackson-mapped request and response types for a work-in-progress transfer exchange:
 * one lists factories as subject keys, one asks for an org hierarchy by subject key, department
 * type and process, and one returns a factory display name with hierarchy nodes, each pairing a
 * subject with named hierarchy entries and a process.
 */
package draberen.dtos.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;
import draberen.dtos.admin_tool.AdminToolConfigDTOs;

public interface OrganizationLevelDTOs {

    /**
     * Null fields are left out of the JSON written, unknown incoming fields are ignored, and
     * Jacksonized makes Jackson build instances through the Lombok builder.
     */
    @EqualsAndHashCode
    @ToString
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @AllArgsConstructor
    @Builder
    @Jacksonized
    @Getter
    final class WIPTransferFactoriesResponse {
        private final List<SubjectKey> factoryList;
    }

    @EqualsAndHashCode
    @ToString
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @AllArgsConstructor
    @Builder
    @Jacksonized
    @Getter
    @JsonIgnoreProperties(ignoreUnknown = true)
    final class WIPTransferOrgHierarchyRequest {
        private final String subjectKey;
        private final AdminToolConfigDTOs.DepartmentType departmentType;
        private final String process;
    }

    @EqualsAndHashCode
    @ToString
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @AllArgsConstructor
    @Builder
    @Jacksonized
    @Getter
    @JsonIgnoreProperties(ignoreUnknown = true)
    final class WIPTransferOrgHierarchyResponse {
        private final String factoryDisplayName;
        private final List<WIPTransferOrgHierarchyNode> wipTransferOrgHierarchyNodes;

    }

    @EqualsAndHashCode
    @ToString
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @AllArgsConstructor
    @Builder
    @Jacksonized
    @Getter
    @JsonIgnoreProperties(ignoreUnknown = true)
    final class WIPTransferOrgHierarchyNode {
        private final Subject subject;
        private final List<OrgHierarchyInfo> orgHierarchyInfoList;
        private final String process;
    }

    @EqualsAndHashCode
    @ToString
    @Value
    @AllArgsConstructor
    @Builder(setterPrefix = "")
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Jacksonized
    class OrgHierarchyInfo {
        String id;
        String displayName;
    }

    @EqualsAndHashCode
    @ToString
    @Value
    @AllArgsConstructor
    @Builder(setterPrefix = "")
    @Jacksonized
    class Subject {
        /**
         * Subject has no ignoreUnknown setting, so unknown JSON fields fail its deserialization
         * unless the mapper is set otherwise.
         */
        String subject;
    }

    @EqualsAndHashCode
    @Value
    class SubjectKey {
        String subjectKey;

        /**
         * Serialized as a bare JSON string rather than an object, matching the string creator
         * below.
         */
        @Override
        @JsonValue
        public String toString() {
            return subjectKey;
        }

        /**
         * Lets Jackson build a key straight from a JSON string, so keys round-trip as plain text.
         */
        @JsonCreator
        public SubjectKey(String subjectKey) {
            this.subjectKey = subjectKey;
        }

        // The tenant id is the part of the key before the first '-'.
        public Optional<String> getTenantId() {
            // split never returns an empty array for a non-null key, so the Optional is always
            // present: "t1-f9" gives "t1", a key without '-' gives itself, and a null key throws
            // NullPointerException.
            return Stream.of(subjectKey.split("-")).findFirst();
        }
    }
}
