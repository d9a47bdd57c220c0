/*
 * Builds the submit bar from the user's database setup, initializing that setup on first use. It
 * renders one button per application name, or an empty bar when the setup is not available.
 */
package com.i2.srm.ui.csm.module.misc;

import java.util.ArrayList;

import com.i2.srm.ui.csm.html.HTMLButton;
import com.i2.srm.ui.csm.module.integration.Setup;

/**
 * The submit bar of the search results: one Submit button per application of the user's
 * database setup.
 */
public class SubmitBar {
    private ArrayList _applications;

    public SubmitBar(ModelManager mm) throws Exception {
        Setup setup = mm.getSetup(mm.getUser().getDBLabel());
        if (!setup.isInitialized())
            setup.init(mm.getConnection(), mm, null);
        // Null rather than empty when unavailable; the loop in toString tests for that on every
        // pass.
        _applications = setup.isAvailable() ? setup.getApplicationNames() : null;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<div class=\"submitbar\">");
        for (int i = 0; _applications != null && i < _applications.size(); i++)
            sb.append(new HTMLButton((String) _applications.get(i), "javascript:submitTo('" + _applications.get(i) + "');"));
        return sb.append("</div>").toString();
    }
}
