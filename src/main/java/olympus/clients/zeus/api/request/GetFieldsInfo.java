/*
 * Requests FieldsInfo for one guid under a token via the getFieldsInfoV2 path, with isMethodPost
 * reporting false.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.zeus.api.response.FieldsInfo;

public class GetFieldsInfo extends ZeusRequest<FieldsInfo> {
    public GetFieldsInfo(String token, String guid) {
        _urlParams.put("token", token);
        _urlParams.put("guid",guid);
        // teamValues is always sent as the string "true"; token and guid are stored without
        // checks.
        _urlParams.put("teamValues", "true");
    }

    @Override
    protected Class<FieldsInfo> getResponseClass() {
        return FieldsInfo.class;
    }

    @Override
    protected String getRequestSpecificPath() {
        return "getFieldsInfoV2";
    }

    @Override
    protected boolean isMethodPost() {
        return false;
    }
}
