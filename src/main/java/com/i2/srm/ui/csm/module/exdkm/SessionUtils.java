package com.i2.srm.ui.csm.module.exdkm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * Servlet session helpers: the session's ModelManager, page links and session attributes.
 */
public class SessionUtils {
    public static ModelManager getModelManager(HttpServletRequest req) {
        throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
    }

    public static String createJasperLink(HttpServletRequest req, HttpServletResponse res,
        String page) {
        throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
    }

    public static String createJasperLink(HttpServletRequest req, HttpServletResponse res,
        String page, boolean b) {
        throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
    }

    public static String getBaseURL(HttpServletRequest req) {
        throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
    }

    public static void setSessionAttribute(HttpServletRequest req, String key, String value) {
        throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
    }
}
