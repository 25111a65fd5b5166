/*
 * Checks, through a plain Jackson ObjectMapper, how the organization-level DTOs map to JSON.
 * Values made with builders must read back equal, subject keys must be written as bare strings,
 * null fields must be left out, and tenant ids must come from the key text. The mapper keeps
 * default settings, so the behavior checked here comes from how the DTO classes themselves are
 * declared.
 */
package draberen.dtos.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import draberen.dtos.admin_tool.AdminToolConfigDTOs.DepartmentType;
import draberen.dtos.models.OrganizationLevelDTOs.*;
import java.util.List;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class OrganizationLevelDTOsTest {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Writes the DTO as a JSON string and reads it back as its own runtime class; the assertEquals
     * checks that call this rely on the DTOs' equals comparing field values.
     */
    private <T> T roundTrip(T dto) throws Exception {
        return mapper.readValue(mapper.writeValueAsString(dto), (Class<T>) dto.getClass());
    }

    @Test
    void factoriesResponseWritesKeysAsPlainStrings() throws Exception {
        WIPTransferFactoriesResponse response = WIPTransferFactoriesResponse.builder()
                .factoryList(List.of(new SubjectKey("t1-f-7"), new SubjectKey("t2-f-1"))).build();
        // Each SubjectKey is written as its raw text, so new SubjectKey("t1-f-7") becomes "t1-f-7"
        // rather than an object, and the round trip shows those strings read back into equal keys.
        assertEquals("{\"factoryList\":[\"t1-f-7\",\"t2-f-1\"]}", mapper.writeValueAsString(response));
        assertEquals(response, roundTrip(response));
    }

    @Test
    void orgHierarchyRequestReadsBackEqual() throws Exception {
        // Setting the enum departmentType makes the round trip cover an enum field as well as
        // plain strings.
        WIPTransferOrgHierarchyRequest request = WIPTransferOrgHierarchyRequest.builder()
                .subjectKey("t1-f-7").departmentType(DepartmentType.WAREHOUSE).process("cut").build();
        assertEquals(request, roundTrip(request));
    }

    @Test
    void orgHierarchyResponseReadsBackEqual() throws Exception {
        // Nests a Subject and a one-item OrgHierarchyInfo list in the node, so the response reads
        // back equal only if every nested type does.
        WIPTransferOrgHierarchyNode node = WIPTransferOrgHierarchyNode.builder()
                .subject(Subject.builder().subject("line-1").build())
                .orgHierarchyInfoList(List.of(OrgHierarchyInfo.builder().id("7").displayName("Hall").build()))
                .process("weld").build();
        WIPTransferOrgHierarchyResponse response = WIPTransferOrgHierarchyResponse.builder()
                .factoryDisplayName("Plant").wipTransferOrgHierarchyNodes(List.of(node)).build();
        assertEquals(response, roundTrip(response));
    }

    @Test
    void tenantIdIsThePartBeforeTheFirstDash() {
        // The tenant id is the text before the first dash: "t1-f-7" gives "t1".
        assertEquals(Optional.of("t1"), new SubjectKey("t1-f-7").getTenantId());
        // A key with no dash counts as a tenant id in full.
        assertEquals(Optional.of("t1"), new SubjectKey("t1").getTenantId());
        // For "--" the text before the first dash is empty, and that gives Optional.empty rather
        // than an empty string.
        assertEquals(Optional.empty(), new SubjectKey("--").getTenantId());
    }

    @Test
    void nullFieldsAreLeftOutAndUnknownFieldsSkippedWhereMarked() throws Exception {
        WIPTransferOrgHierarchyRequest request = WIPTransferOrgHierarchyRequest.builder().process("cut").build();
        // Only process was set, so the null fields are left out of the JSON rather than written as
        // null.
        assertEquals("{\"process\":\"cut\"}", mapper.writeValueAsString(request));
        // The request skips the unknown "extra" field and still reads back equal to the built
        // value.
        assertEquals(request, mapper.readValue("{\"process\":\"cut\",\"extra\":1}", WIPTransferOrgHierarchyRequest.class));
        // Subject does not skip unknown fields, so the same extra field makes reading it fail.
        assertThrows(UnrecognizedPropertyException.class,
                () -> mapper.readValue("{\"subject\":\"s\",\"extra\":1}", Subject.class));
    }
}
