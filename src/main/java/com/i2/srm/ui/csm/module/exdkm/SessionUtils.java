package com.i2.srm.ui.csm.module.exdkm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.ui.utils.UIHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;

/**
 * Servlet session helpers: the session's ModelManager, page links and session attributes.
 */
public class SessionUtils {
    /**
     * The session's "MODEL_MANAGER", made on the saved connection when the session has none.
     */
    public static ModelManager getModelManager(HttpServletRequest req) {
        HttpSession session = req.getSession();
        ModelManager mm = (ModelManager) session.getAttribute("MODEL_MANAGER");
        if (mm == null) {
            mm = new ModelManager();
            mm.setConnection(UIHelper.getSavedXDConnection(new PageRequest(req, null)));
            session.setAttribute("MODEL_MANAGER", mm);
        }
        return mm;
    }

    public static String createJasperLink(HttpServletRequest req, HttpServletResponse res,
        String page) {
        return createJasperLink(req, res, page, false);
    }

    /**
     * Link to a page or template carrying the session id; with withSessionPath also as
     * ";jsessionid=" in the path.
     */
    public static String createJasperLink(HttpServletRequest req, HttpServletResponse res,
        String page, boolean withSessionPath) {
        String id = req.getSession().getId();
        return getBaseURL(req) + "/" + page + (withSessionPath ? ";jsessionid=" + id : "") + "?i2SessionId=" + id;
    }

    public static String getBaseURL(HttpServletRequest req) {
        return req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + req.getContextPath();
    }

    public static void setSessionAttribute(HttpServletRequest req, String key, String value) {
        req.getSession().setAttribute(key, value);
    }
}
