// Stand-in for the in-house kduck framework: an answer holding one page of rows and the page, its count
// included.
package com.calrenor.kduck.web.json;

import com.calrenor.kduck.service.Page;

public class JsonPageObject extends JsonObject {

    private final Page page;

    public JsonPageObject(Page page, Object data) {
        super(data);
        this.page = page;
    }

    public Page getPage() {
        return page;
    }
}
