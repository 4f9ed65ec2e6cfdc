/*
 * Converts GroupPrivileges to and from JSON with Jackson's streaming parser and generator, for use
 * by LoganSquare. parse walks one JSON object key by key and hands each value to parseField, which
 * fills the teamMember and groupAffiliate fields through the nested mappers held in the two static
 * fields. serialize writes those two fields back the same way and leaves out any that are null.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupPrivileges$$JsonObjectMapper extends JsonMapper<GroupPrivileges> {

    /**
     * Looked up once when the class initializes and shared by every parse and serialize call for
     * the nested objects.
     */
    private static final JsonMapper<GroupPrivileges.TeamMember> TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES_TEAMMEMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPrivileges.TeamMember.class);
    private static final JsonMapper<GroupPrivileges.GroupAffiliate> TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES_GROUPAFFILIATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPrivileges.GroupAffiliate.class);

    @Override
    public GroupPrivileges parse(JsonParser jsonParser) throws IOException {
        GroupPrivileges instance = new GroupPrivileges();
        // A fresh parser has no current token yet, so it is advanced once; if the caller already
        // positioned it on the object start, this step is skipped.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, for example a JSON null or a number, is skipped whole
        // and yields null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a nested mapper consumes an object, the parser sits on its closing token and
            // this does nothing; for an unrecognised key whose value is an object or array, it
            // skips that whole value so the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GroupPrivileges instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys other than these two are ignored.
        if ("groupAffiliate".equals(fieldName)) {
            instance._groupAffiliate = TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES_GROUPAFFILIATE__JSONOBJECTMAPPER.parse(jsonParser);
        }
        else if ("teamMember".equals(fieldName)) {
            instance._teamMember = TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES_TEAMMEMBER__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(GroupPrivileges object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._groupAffiliate != null) {
            jsonGenerator.writeFieldName("groupAffiliate");
            TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES_GROUPAFFILIATE__JSONOBJECTMAPPER.serialize(object._groupAffiliate, jsonGenerator, true);
        }
        if (object._teamMember != null) {
            jsonGenerator.writeFieldName("teamMember");
            TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES_TEAMMEMBER__JSONOBJECTMAPPER.serialize(object._teamMember, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
