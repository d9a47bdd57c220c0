/*
 * Handles the user events of an attachments component, where each event acts on the attachments of
 * one item or class held in a CSMAttachmentsModel and then returns that model for display. The
 * three-argument handleEvent first reads the request through getAttachmentParams, which parses a
 * multipart upload into a new temporary folder, then dispatches by event name and deletes that
 * folder in a finally block. handlRedirectEvents instead answers two events with an HTTP redirect.
 * Most actions fetch the model stored in state under the state id and component name, pick an
 * attachment by a "ROWID" index into the model's current page, act on it, and refresh the model.
 * Uploaded files become new S_GPH_CLASS records with a unique stored file name and are then
 * attached to the item or its class.
 */
package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDAttachmentStatusENC;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDEditException;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDSystemCommand;
import com.i2.explore.xdapi.XDUser;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.ui.excalibur.ExcaliburEventHandler;
import com.i2.ui.excalibur.ExcaliburException;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.utils.FileHelper;
import com.i2.ui.utils.LocalizationHelper;
import com.i2.ui.utils.Output;
import com.i2.ui.utils.UIHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.oreilly.servlet.MultipartRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Every lookup of the model in state uses _handler's component name, so each component on a page
 * keeps its own model and exclusion list.
 */
public class CSMAttachmentsEventHandler extends ExcaliburEventHandler {

    /**
     * Checked exception that keeps a reference to the handler it was created with; it sets no
     * message and no cause.
     */
    public static class AttachmentException extends java.lang.Exception {
        private final CSMAttachmentsEventHandler eventHandler;

        public AttachmentException(CSMAttachmentsEventHandler eventHandler) {
            this.eventHandler = eventHandler;
        }
    }

    public CSMAttachmentsEventHandler(ExcaliburComponent handler) {
        super(handler);
    }

    /**
     * Returns true only after it has sent a redirect. It returns false when the event is meant for
     * another component or is neither "selectExisting" nor "viewAttachment".
     */
    public boolean handlRedirectEvents(String event, String curStateId, PageRequest request) throws Exception {
        Output.write(".................CSMAttachmentsEventHandler::handlRedirectEvents EVENT=" + event, 5);
        Output.write(".................CSMAttachmentsEventHandler::handlRedirectEvents STATE=" + curStateId, 5);
        // The component check comes first, so a redirect event meant for another component is
        // never answered here.
        if (!eventTargetedForThisComponent(request))
            return false;

        if (event.equals("selectExisting")) {
            // The selector page is opened with event "load" and is given the state id, the
            // S_GPH_CLASS class name, the invoking page and this component's name, all as query
            // parameters.
            String url = UIHelper.getBaseURL(request) + UIHelper.createRelativePageURL(request, "CSMAttachmentSelectorPage", "load", "STATE=" + curStateId + "&CLS_NAME=S_GPH_CLASS" + "&invokerPage=" + UIHelper.getInvokedPage(request) + "&invokerComponent=" + _handler.getComponentName());
            Output.write("...................CSMAttachmentsEventHandler::handlRedirectEvents URL=" + url, 5);
            HttpServletResponse response = request.getServletResponse();
            response.sendRedirect(url);
            return true;
        }

        if (event.equals("viewAttachment")) {
            XDConnection con = UIHelper.getSavedXDConnection(request);
            String page = ExcaliburUtil.getParameter(request, _handler, "page");
            XDObject obj = (XDObject) ExcaliburUtil.getStateAttribute(curStateId, request, "attachment_item");
            new CSMAttachmentsModel(con, curStateId, page, obj);
            // Only the first attachment of the "attachment_item" object is viewed. If the returned
            // array is empty, indexing element 0 throws.
            XDAttachment[] xdattachment = obj.getAttachments(true);
            // getAttachmentUrl returns an array of URLs, and the first one becomes the redirect
            // target.
            String url[] = CSMAttachmentsXMLData.getAttachmentUrl(request, null, xdattachment[0], xdattachment[0].getFileType(), 1);
            Output.write("...................CSMAttachmentsEventHandler::handlRedirectEvents URL=" + url, 5);
            HttpServletResponse response = request.getServletResponse();
            response.sendRedirect(url[0]);
            return true;
        }


        return false;
    }

    /**
     * Entry point for ordinary events. It builds the upload parameters, delegates to the
     * four-argument overload and wraps any failure in an ExcaliburException. Uploaded files never
     * outlive the request because the finally block removes their folder, whether or not handling
     * succeeded.
     */
    public ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest request)
        throws ExcaliburException {



        CSMAttachmentsComponent.AttachmentParams attach = null;
        try {
            attach = getAttachmentParams(curStateId, request);
            return handleEvent(event, curStateId, request, attach);
        }
        catch (Exception e) {

            throw new ExcaliburException(e);
        }
        finally {
            // A request that is not multipart has no upload folder, so there is nothing to delete.
            if (attach != null && attach.uploadDir != null)
                deleteUploads(attach.uploadDir);
        }
    }

    /**
     * Makes sure a model exists, creating one on first use, and returns the stored model unchanged
     * when the event targets another component. Otherwise it picks an action by exact,
     * case-sensitive event name. Any other name just returns the stored model. Exceptions are
     * printed and rethrown with their message prefixed by "eXcalibur: ".
     */
    public ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest request,
                                               CSMAttachmentsComponent.AttachmentParams attach)
        throws Exception {

        ExcaliburComponentModel model = null;
        try {
            //
            // Get the existing model, creating one if there is none
            //
            model =
                ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
            // A model is created before the targeting check, so this component gets a model even
            // when the first event is meant for another one.
            if (model == null)
                model = doInitModel(curStateId, request);
            // The model is read again from state. When doInitModel has just run, this is the model
            // it stored.
            if (!eventTargetedForThisComponent(request))
                return ExcaliburUtil.getModel(curStateId, _handler.getComponentName(),
                                                                    request);

            // "noop" changes no attachment and only returns the view to the "attachments" sub
            // page.
            if (event.equals("noop")) {
                model = ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
                ((CSMAttachmentsModel) model).setSubPageName("attachments");
            }
            else if (event.equals("load"))
                model = doInitModel(curStateId, request);
            else if (event.equals("loadFromDashboard"))
                model = doInitModelForCaAttachments(curStateId, request);
            else if (event.equals("detach"))
                model = detach(curStateId, request);
            else if (event.equals("attachExisting"))
                model = attachExistingToItem(curStateId, request);
            else if (event.equals("attachExistingToClass"))
                model = attachExistingToClass(curStateId, request);
            else if (event.equals("attachLocal"))
                model = attachLocal(curStateId, request, attach);
            else if (event.equals("checkout"))
                model = checkout(curStateId, request, attach);
            else if (event.equals("download"))
                model = download(curStateId, request, attach);
            else if (event.equals("selectLocalClose"))
                model = selectLocalClose(curStateId, request, attach);
            else if (event.equals("checkinCancel"))
                model = checkinCancel(curStateId, request, attach);
            else if (event.equals("prefer"))
                model = prefer(curStateId, request, attach);
            else if (event.equals("preferenceCancel"))
                model = preferenceCancel(curStateId, request, attach);
            else if (event.equals("preferenceOK"))
                model = preferenceOK(curStateId, request, attach);
            else if (event.equals("checkundo"))
                model = checkundo(curStateId, request, attach);

            else if (event.equals("copy"))
                model = copy(curStateId, request, attach);
            else if (event.equals("checkin"))
                model = checkin(curStateId, request, attach);

            else if (event.equals("attachCheckIn"))
                model = attachCheckIn(curStateId, request, attach);
            else if (event.equals("selectLocal")) {
                // This branch and the paging branches below take no AttachmentParams, because they
                // only read or change the stored model.
                model = selectLocal(curStateId, request);
            }
            else if (event.equals("prev"))
                model = prevPage(curStateId, request);
            else if (event.equals("next"))
                model = nextPage(curStateId, request);
            else if (event.equals("pageSize"))
                model = pageSize(curStateId, request);
            else
                model = ExcaliburUtil.getModel(curStateId, _handler.getComponentName(),
                                                                     request);
        }
        catch (Exception e) {
            e.printStackTrace();
            // The wrapped exception carries the original message with "eXcalibur: " in front of
            // it.
            throw new ExcaliburException(e, "eXcalibur: "+e.getMessage());
        }
        return model;
    }

    /**
     * Returns the stored model unchanged. No page-size parameter is read here.
     */
    public ExcaliburComponentModel pageSize(String curStateId, PageRequest request) throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        return model;
    }


    /**
     * Unlocks the attachment at ROWID and refreshes the model, so the list shows the attachment's
     * new lock state.
     */
    public ExcaliburComponentModel checkundo(String curStateId, PageRequest request,
                                             CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, FileNotFoundException, IOException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        XDAttachment attachment = getAttachment(curStateId, request);
        attachment.unlock();
        model.refresh();
        return model;
    }

    /**
     * Leaves the check-in sub page for the "attachments" list without touching any attachment.
     */
    public ExcaliburComponentModel checkinCancel(String curStateId, PageRequest request,
                                                 CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.setSubPageName("attachments");
        return model;
    }

    /**
     * Closes the local-file selection by switching back to the "attachments" sub page. No
     * attachment is changed.
     */
    public ExcaliburComponentModel selectLocalClose(String curStateId, PageRequest request,
                                                    CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.setSubPageName("attachments");
        return model;
    }

    /**
     * Opens the "prefer" sub page for the attachment at ROWID. The attachment, the component name
     * as form id, the row id and the FILENAME value are recorded on the model for that sub page.
     */
    public ExcaliburComponentModel prefer(String curStateId, PageRequest request,
                                          CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, FileNotFoundException, IOException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.setSubPageName("prefer");
        XDAttachment attachment = getAttachment(curStateId, request);
        model.setCurrentXDAttachment(attachment);
        model.setFormId(_handler.getComponentName());
        model.setRowId(ExcaliburUtil.getParameter(request, _handler, "ROWID"));
        model.setFileName(ExcaliburUtil.getParameter(request, _handler, "FILENAME"));
        return model;
    }

    /**
     * Sets or clears the preference level of the attachment at ROWID. If "preferred" is present,
     * the level is set; if it is absent, the level is cleared. For example, preferred=on,
     * group="All Groups" and level="2" call setPreferenceLevelForAllGroups(2). Any other label is
     * looked up among the current user's groups, and an unknown label changes nothing without
     * reporting it.
     */
    public ExcaliburComponentModel preferenceOK(String curStateId, PageRequest request,
                                                CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, Exception {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        XDAttachment attachment = getAttachment(curStateId, request);
        String preferred = ExcaliburUtil.getParameter(request, _handler, "preferred");
        String group = ExcaliburUtil.getParameter(request, _handler, "group");
        // A missing group becomes the empty string, so the equals calls below cannot hit null. The
        // empty string only matches a user group whose label is empty.
        if (group == null) {
            group = "";
        }
        String levelStr = ExcaliburUtil.getParameter(request, _handler, "level");
        int level = 0;
        if (levelStr != null) {

            // A missing level stays 0. A value that is not a number makes parseInt throw
            // NumberFormatException, which the dispatcher wraps.
            level = Integer.parseInt(levelStr);
        }
        XDGroup xdGroup = null;
        // Only the presence of "preferred" counts. Its value is never inspected.
        if (preferred != null) {
            if (group.equals("All Groups")) {
                attachment.setPreferenceLevelForAllGroups(level);
            }
            else {
                xdGroup = getXDGroup(request, group);
                if (xdGroup != null) {
                    attachment.setPreferenceLevelForXDGroup(level, xdGroup);
                }
            }
        }
        else {
            if (group.equals("All Groups")) {
                attachment.clearPreferenceLevelForAllGroups();
            }
            else {
                xdGroup = getXDGroup(request, group);
                if (xdGroup != null) {
                    attachment.clearPreferenceLevelForXDGroup(xdGroup);
                }
            }
        }

        // Both the set path and the clear path return to the list view. The model is not refreshed
        // here.
        model.setSubPageName("attachments");
        return model;
    }

    /**
     * Searches the groups of the connection's current user in order and returns the first one
     * whose label equals groupLabel exactly, matching case. It returns null when no label matches.
     */
    public XDGroup getXDGroup(PageRequest request, String groupLabel) throws XDException, Exception {
        XDConnection conn = UIHelper.getSavedXDConnection(request);
        XDUser xdUser = conn.getXDUser();
        XDGroup[] xdGroups = xdUser.getXDGroups();
        XDGroup xdGroup = null;
        int numGroups = xdGroups.length;
        for (int i = 0; i < numGroups; i++) {
            xdGroup = xdGroups[i];
            if (xdGroup.getLabel().equals(groupLabel)) {
                return xdGroup;
            }

        }
        return null;
    }

    /**
     * Discards the preference dialog by returning to the "attachments" sub page. The attachment's
     * preferences are left as they were.
     */
    public ExcaliburComponentModel preferenceCancel(String curStateId, PageRequest request,
                                                    CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.setSubPageName("attachments");
        return model;
    }

    /**
     * Does not check anything in yet. It opens the "selectLocalForCheckin" sub page and records
     * the attachment at ROWID, the form id, the row id and the file name on the model. The
     * uploaded file is handled by attachCheckIn, which returns to this same sub page when the file
     * is empty.
     */
    public ExcaliburComponentModel checkin(String curStateId, PageRequest request,
                                           CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, FileNotFoundException, IOException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.setSubPageName("selectLocalForCheckin");
        XDAttachment attachment = getAttachment(curStateId, request);
        model.setCurrentXDAttachment(attachment);
        model.setFormId(_handler.getComponentName());
        model.setRowId(ExcaliburUtil.getParameter(request, _handler, "ROWID"));
        model.setFileName(ExcaliburUtil.getParameter(request, _handler, "FILENAME"));
        return model;
    }

    /**
     * Checks out the attachment at ROWID, first checking it in when its status is NULL. It then
     * refreshes the model and sets the download flag. The form id, ROWID and FILENAME are recorded
     * on the model so the row's file can be fetched next.
     */
    public ExcaliburComponentModel checkout(String curStateId, PageRequest request,
                                            CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, FileNotFoundException, IOException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        XDAttachment attachment = getAttachment(curStateId, request);
        if (attachment.getStatus() == XDAttachmentStatusENC.NULL) {
            attachment.checkIn();
        }
        attachment.checkOut();
        model.refresh();
        // The download event clears this flag again before it streams the file.
        model.setDownload(true);
        model.setFormId(_handler.getComponentName());
        model.setRowId(ExcaliburUtil.getParameter(request, _handler, "ROWID"));
        model.setFileName(ExcaliburUtil.getParameter(request, _handler, "FILENAME"));
        return model;

    }

    /**
     * Clears the model's download flag, then streams the file through copy, which also returns the
     * model.
     */
    protected ExcaliburComponentModel download(String curStateId, PageRequest request,
                                               CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, FileNotFoundException, IOException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.setDownload(false);
        return copy(curStateId, request, attach);

    }

    /**
     * ROWID is an index into the attachments of the model's current page, not an object id. For
     * example, ROWID "2" is the third attachment on the current page. A missing or non-numeric
     * ROWID throws NumberFormatException, and an index beyond the page throws
     * ArrayIndexOutOfBoundsException.
     */
    protected XDAttachment getAttachment(String curStateId, PageRequest request)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        String rowid = ExcaliburUtil.getParameter(request, _handler, "ROWID");
        XDAttachment[] attachments = model.getCurrAttachments(null);
        return (attachments[(new Integer(rowid)).intValue()]);
    }

    /**
     * Same lookup as above, but the caller supplies the row id. attachCheckIn uses it because its
     * ROWID comes from the parsed multipart body.
     */
    protected XDAttachment getAttachment(String curStateId, PageRequest request, String rowId)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        XDAttachment[] attachments = model.getCurrAttachments(null);
        return (attachments[(new Integer(rowId)).intValue()]);
    }

    /**
     * Sends a file from the session's folder under temp/attachment in the application root as the
     * response body. The file's whole content is read into memory before it is written. The
     * download name in Content-Disposition comes from the attachment record, not from the FILENAME
     * parameter. The request is then flagged as redirected, because the response has already been
     * written here.
     */
    public ExcaliburComponentModel copy(String curStateId, PageRequest request,
                                        CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, FileNotFoundException, IOException {
        XDAttachment attachment = getAttachment(curStateId, request);
        String filename = ExcaliburUtil.getParameter(request, _handler, "FILENAME");
        HttpSession session = request.getServletRequest().getSession();
        // keep only the last path segment so the name cannot leave the session directory
        String safeName = filename == null ? null : new File(filename).getName();
        // Example: FILENAME "docs/report.pdf" is reduced to "report.pdf" and placed under the
        // encoded session id, giving "<encoded id>/report.pdf".
        String appendedfilename = FileHelper.encodeFileName(session.getId()) + File.separator + safeName;
        Output.write(" exportfilename is " + filename, 1);
        String path = FileHelper.getApplicationRoot() + File.separator +
            "temp" +
            File.separator + "attachment" +
            File.separator + appendedfilename;
        File fobj = new File(path);
        HttpServletResponse response = request.getServletResponse();
        // A missing file throws FileNotFoundException here, before any header has been set on the
        // response.
        FileInputStream in = new FileInputStream(fobj);
        try {
            OutputStream out = response.getOutputStream();
            response.setHeader("Pragma", "");
            response.setHeader("Cache-Control", "");
            response.setContentType("Srm");
            response.setHeader("Content-Disposition", " attachment; filename=" + attachment.getFileName() + ";");

            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int b;
            byte[] content = null;
            if (in != null) {
                while ((b = in.read()) != -1) {
                    bout.write(b);
                }
                content = bout.toByteArray();
            }
            else {
                Output.write(" input stream is null : ", 1);
            }
            // The output stream is written once with the full buffer and then closed.
            out.write(content);

            bout.close();
            out.close();
        }
        finally {
            // The input file is closed even when writing to the response fails.
            in.close();
        }
        request.setIsRedirected(true);
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        return model;
    }

    /**
     * Attaches existing attachments, given as "|"-separated object ids in OBJ_IDS, to the model's
     * object or to that object's bottom class. An "already attached" PKeyUsedException is noted
     * and the loop goes on. Any other XDException sets its message as the alert and returns at
     * once. In that case, ids handled before it stay attached, and neither the refresh nor the
     * exclusion list update below takes place.
     */
    public ExcaliburComponentModel attachExisting(String curStateId, PageRequest request, boolean attachToItem)
        throws Exception {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        boolean alertAdded = false;
        String objIdString = ExcaliburUtil.getParameter(request, _handler, "OBJ_IDS");
        ArrayList objIds = getObjIdList(objIdString);
        if (objIds != null) {
            for (int i = 0; i < objIds.size(); i++) {
                XDAttachment attachment = null;
                try {
                    XDObject xdObject = model.getXDConnection().getXDObject((String) objIds.get(i));
                    // Each id names an object whose metamodel object is cast to XDAttachment
                    // before it is attached.
                    attachment = (XDAttachment) xdObject.getMetamodelXDObject();
                    if (attachToItem) {
                        attachment = attachment.attachToXDObject(model.getXDObject());
                    }
                    else {
                        attachment = attachment.attachToXDClass(model.getXDObject().getBottomXDClass());
                    }
                }
                catch (XDException ex) {
                    String errMsg =
                        ex.getLocalizedMessage(model.getXDConnection().getXDLocaleInfo().getLocale());
                    String extraMessage = "";
                    // Only PKeyUsedException is treated as "already attached". It sets the error
                    // flag but keeps the remaining ids in the loop.
                    if (!(ex instanceof XDEditException.PKeyUsedException)) {
                        model.setAlert(errMsg);
                        alertAdded = true;
                        model.setHasError(true);
                        return model;
                    }
                    else {
                        // alertAdded makes sure the "already attached" text is added only for the
                        // first such id, however many of them fail.
                        if (!alertAdded) {
                            extraMessage = LocalizationHelper.getLocalizedAlertMessage(request,
                                                                                       "Excalibur.AttachmentsComponent.ATTACHMENT_ALREAD_ATTACHED");
                            model.setAlert(errMsg + " " + extraMessage);
                            alertAdded = true;
                        }
                        model.setHasError(true);
                    }
                }
            }
            // The success message is shown only when no id in this call raised an error.
            if (!model.getHasError()) {
                String message = LocalizationHelper.getLocalizedAlertMessage(request,
                                                                             "Excalibur.AttachmentsComponent.SUCCESS_INFO");
                model.setAlert(message);
            }
            model.refresh();
        }
        // After attaching, the exclusion list is rebuilt so the attachments just added appear
        // among the excluded ids.
        setToExcludeObjIdList(curStateId, request);
        return model;
    }

    /**
     * Entry for the "attachExistingToClass" event. It attaches to the bottom class of the model's
     * object.
     */
    public ExcaliburComponentModel attachExistingToClass(String curStateId, PageRequest request)
        throws Exception {
        return attachExisting(curStateId, request, false);
    }

    /**
     * Entry for the "attachExistingToItem" event. It attaches directly to the model's object.
     */
    public ExcaliburComponentModel attachExistingToItem(String curStateId, PageRequest request)
        throws Exception {
        return attachExisting(curStateId, request, true);
    }

    /**
     * Checks in a new version of the attachment at ROWID from the first uploaded file. The
     * uploaded file name must equal the stored file name exactly. For example, stored "spec.doc"
     * with uploaded "spec2.doc" gives the alert "<mismatch text> : spec2.doc - spec.doc", and
     * nothing is checked in. When no file part exists, only the sub page and the exclusion list
     * are updated.
     */
    public ExcaliburComponentModel attachCheckIn(String curStateId, PageRequest request,
                                                 CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, IOException, Exception {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        MultipartRequest multi = attach.multi;
        String rowId = getString(multi, "ROWID");
        // The body is multipart, so ROWID is read from the parsed parts rather than from ordinary
        // request parameters.
        XDAttachment attachment = getAttachment(curStateId, request, rowId);
        model.setSubPageName("attachments");
        Enumeration files = multi.getFileNames();
        if (files.hasMoreElements()) {
            String filename = (String) files.nextElement();
            if (Output.Debug) {
                Output.write("............. attachCheckIn: filename =" + filename, 5);
            }
            String fileSysName = multi.getFilesystemName(filename);
            String type = multi.getContentType(filename);
            if (Output.Debug) {
                Output.write("............. attachCheckIn: fileSysName =" + fileSysName, 5);
            }
            if (Output.Debug) {
                Output.write("............. attachCheckIn: type =" + type, 5);
            }
            File file = multi.getFile(filename);
            // A zero-length upload is rejected. The view returns to the check-in selection sub
            // page with the error set.
            if (file.length() <= 0) {
                String errMsg =
                    getString(multi, "ATTACH_FILE_PATH") + " " +
                    LocalizationHelper.getLocalizedAlertMessage(request,
                                                                "Excalibur.AttachmentsComponent.FILE_SPECIFIED_ZERO_SIZE");
                model.setSubPageName("selectLocalForCheckin");
                model.setAlert(errMsg);
                model.setHasError(true);
                return model;
            }
            Output.write("............. attachCheckIn: filename =" + filename, 5);
            // The comparison is exact and case-sensitive. The file is stored with putImageFile
            // before checkIn.
            if (fileSysName.equals(attachment.getFileName())) {
                attachment.putImageFile(file);
                attachment.checkIn();
                model.refresh();
            }
            else {
                String errMsg = LocalizationHelper.getLocalizedAlertMessage(request,
                                                                            "Excalibur.AttachmentsComponent.MISMATCH_FILENAME");
                model.setAlert(errMsg + " : " + fileSysName + " - " + attachment.getFileName());
                model.setHasError(true);
            }
        }
        setToExcludeObjIdList(curStateId, request);
        return model;

    }


    /**
     * Creates a new attachment from the first uploaded file, titled by the "title" part. A "mapto"
     * value of "item" attaches it to the item, and any other value attaches it to the item's
     * bottom class. An empty file returns early, with the title kept as request attribute
     * AttachFileTitle and selectLocal set on the model, skipping the sub page and exclusion list
     * updates below.
     */
    public ExcaliburComponentModel attachLocal(String curStateId, PageRequest request,
                                               CSMAttachmentsComponent.AttachmentParams attach)
        throws XDException, IOException, Exception {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        Output.write("............. attachLocal: getFileData =", 5);
        MultipartRequest multi = attach.multi;
        Enumeration files = multi.getFileNames();
        String title = getString(multi, "title");
        String mapto = getString(multi, "mapto");
        if (files.hasMoreElements()) {
            String filename = (String) files.nextElement();
            if (Output.Debug) {
                Output.write("............. attachLocal: filename =" + filename, 5);
            }
            String fileSysName = multi.getFilesystemName(filename);
            String type = multi.getContentType(filename);
            if (Output.Debug) {
                Output.write("............. attachLocal: fileSysName =" + fileSysName, 5);
            }
            if (Output.Debug) {
                Output.write("............. attachLocal: type =" + type, 5);
            }
            File file = multi.getFile(filename);

            if (file.length() <= 0) {
                String errMsg =
                    getString(multi, "ATTACH_FILE_PATH") + " " +
                    LocalizationHelper.getLocalizedAlertMessage(request,
                                                                "Excalibur.AttachmentsComponent.FILE_SPECIFIED_ZERO_SIZE");
                request.getServletRequest().setAttribute("AttachFileTitle", title);
                model.setSelectLocal(true);
                model.setAlert(errMsg);
                model.setHasError(true);
                return model;
            }


            Output.write("............. attachLocal: filename =" + filename, 5);

            // inseartIntoGraphics records its own success or error alert on the model. The refresh
            // runs in either case.
            inseartIntoGraphics(request, model, title, fileSysName, file, mapto);
            model.refresh();
        }

        // This point is reached only when the file is not empty or when no file part was sent.
        model.setSubPageName("attachments");
        setToExcludeObjIdList(curStateId, request);
        return model;
    }

    /**
     * Returns the value of the first multipart parameter named either searchingKey or "<component
     * name>_<searchingKey>", or null if none matches. For example, with component "att1" and key
     * "ROWID", both "att1_ROWID" and "ROWID" match. If both are present, the one enumerated first
     * wins.
     */
    protected String getString(MultipartRequest multi, String searchingKey) {
        String value = null;
        Enumeration params = multi.getParameterNames();
        while (params.hasMoreElements()) {
            String key = (String) params.nextElement();
            if (key.equals(_handler.getComponentName() + "_" + searchingKey) ||
                key.equals(searchingKey)) {
                value = multi.getParameter(key);
                return value;
            }
        }
        return null;
    }

    /**
     * Inserts a new S_GPH_CLASS record through the "DETAIL" edit form, with permission checking
     * off. It then stores the file under a unique name, checks it in and attaches it. If any
     * XDException occurs after the record exists, the record is deleted again and the error
     * becomes the alert. If the record's edit did not end as INSERTED or MODIFIED, the item's edit
     * exception becomes the alert.
     */
    protected void inseartIntoGraphics(PageRequest request, CSMAttachmentsModel model, String title,
                                       String filename, File file, String mapto)
        throws XDException, Exception {
        XDClass xdClass = model.getXDConnection().getXDClassByDBName("S_GPH_CLASS");
        XDForm xdForm = xdClass.getEditXDForm("DETAIL");
        XDItemSet xdItemSet = xdForm.getXDItemSet();
        // The item set is cleared before one row is added, so item 0 is always that new row.
        xdItemSet.removeAllRows();
        xdItemSet.insertRowAtEnd();
        XDItem item = xdItemSet.getXDItem(0);
        item.setEditOperation(XDEditOperationENC.INSERTORMODIFY);
        xdForm.setDataReturnMode(true);
        xdForm.setPermissionCheckingMode(false);
        // setupValues fills the title, file name, type, paths and command on the row before the
        // edit runs.
        setupValues(request, model, xdForm, item, title, filename, file);

        try {
            item.executeEdit();
        }
        catch (XDEditException.EnumValueException ex) {
            String errMsg =
                ex.getLocalizedMessage(model.getXDConnection().getXDLocaleInfo().getLocale());
            model.setAlert(errMsg);
            model.setHasError(true);
        }
        XDEditStatusENC status = item.getEditStatus();
        if (status == XDEditStatusENC.INSERTED || status == XDEditStatusENC.MODIFIED) {
            try {
                XDAttachment attachment = (XDAttachment) item.getMetamodelXDObject();
                attachment = getUniqueAttachmentFileName(filename, attachment);
                attachment.putImageFile(file);
                attachment.checkIn();
                CSMAttachmentsConfigData configData =
                    (CSMAttachmentsConfigData) _handler.getConfigDataSource();
                // An attachment is shared with the item unless the configuration hides attachments
                // from "add existing". Class attachments do not take this flag.
                boolean isShared = !configData.isHiddenFromAddExisting();
                if (mapto.equals("item"))
                    attachment.attachToXDObject(model.getXDObject(), isShared);
                else attachment.attachToXDClass(model.getXDObject().getBottomXDClass());
                String message = LocalizationHelper.getLocalizedAlertMessage(request,
                                                                             "Excalibur.AttachmentsComponent.SUCCESS_INFO");
                model.setAlert(message);
            }
            catch (XDException e) {
                // The whole item set is switched to DELETE and executed again, which removes the
                // record inserted above.
                xdItemSet.setEditOperation(XDEditOperationENC.DELETE);
                item.executeEdit();
                String errMsg =
                    e.getLocalizedMessage(model.getXDConnection().getXDLocaleInfo().getLocale());
                model.setAlert(errMsg);
                model.setHasError(true);
            }
        }
        else {
            XDException ex = item.getEditXDException();
            String errMsg =
                ex.getLocalizedMessage(model.getXDConnection().getXDLocaleInfo().getLocale());
            model.setAlert(errMsg);
            model.setHasError(true);
        }
    }

    /**
         * Renames the attachment's file with a time stamp before the extension until
         * no stored file of that name exists, and returns the resulting attachment.
         *
         */
    public XDAttachment getUniqueAttachmentFileName(String fileName, XDAttachment attachment)
        throws XDException {

        // Each pass checks whether a stored file of the attachment's name exists. If one does, the
        // record's S_GPH_FILE_NAME is rewritten through the default form, queried by object id,
        // and the attachment is reloaded. The new name always comes from the original fileName, so
        // retries differ only by timestamp. For example, "plan.pdf" at mm:ss.SSS 05:12.345 becomes
        // "plan_0512345.pdf".
        boolean flag = true;
        while (flag) {
            boolean attachmentExists = attachment.checkImageFile();
            if (attachmentExists) {
                String newFileName = generateTSFileName(fileName);
                XDConnection conn = attachment.getConnection();
                XDClass cls = conn.getXDClassByDBName("S_GPH_CLASS");
                XDForm form = cls.getDefaultXDForm();
                form.setObjectIDProperty(attachment.getObjectID());
                XDItemSet iset = form.getXDItemSet();
                iset.executeQuery();
                XDFormProperty prop = form.getXDFormPropertyByDBName("S_GPH_FILE_NAME");
                iset.setStringValue(0, prop, newFileName);
                iset.setEditOperation(XDEditOperationENC.MODIFY);
                iset.executeEdit();
                // A failed rename throws the row's edit exception. inseartIntoGraphics catches it
                // and deletes the new record.
                if (iset.getEditStatus(0) == XDEditStatusENC.FAILED) {
                    throw iset.getEditXDException(0);
                }
                attachment = (XDAttachment) iset.getXDItem(0).getMetamodelXDObject();
            }
            else {
                flag = false;
            }
        }
        return attachment;
    }

    /**
     * Inserts the timestamp before the last dot, or appends it when there is no dot. For example,
     * "notes" becomes "notes_0512345", and "a.tar.gz" becomes "a.tar_0512345.gz".
     */
    private String generateTSFileName(String fileName) {
        String newFileName = null;
        int index = fileName.lastIndexOf(".");
        if (index == -1)
            newFileName = fileName + getDateStr();
        else newFileName = fileName.substring(0, index) + getDateStr() + fileName.substring(index);
        return newFileName;
    }

    private String getDateStr() {
        // The pattern holds only minutes, seconds and milliseconds, so the same stamp comes back
        // every hour. Example: 10:05:12.345 gives "_0512345".
        SimpleDateFormat formatter = new SimpleDateFormat("_mmssSSS");
        Date currTime = new Date();
        String dateString = formatter.format(currTime);
        return dateString;
    }

    /**
     * Fills the fields of the new S_GPH_CLASS row. The version is "1.0", the type is the
     * upper-cased extension, the host alias is "DEF_HOST", the base path alias comes from the
     * configured default, and the subdirectory comes from the system alias configured for
     * graphics. The command is set only when a system command matches the extension.
     */
    private void setupValues(PageRequest request, CSMAttachmentsModel model, XDForm form, XDItem xditem,
                             String title, String filename, File file)
        throws Exception {
        CSMAttachmentsConfigData configData =
            (CSMAttachmentsConfigData) _handler.getConfigDataSource();
        String defaultBasePath = configData.getDefaultBasePath();
        String defalutGraphicsSubdirectory = configData.getDefaultGrapicsSubdirecotry();
        // The extension is the text after the last dot. With no dot, lastIndexOf gives -1, so the
        // whole name is used. For example, "Report.pdf" gives "pdf", and "README" gives "README".
        String fileExt = filename.substring(filename.lastIndexOf(".") + 1);
        XDSystemCommand xdSystemCommand = getSystemCommand(model, fileExt);
        if (xdSystemCommand != null) {
            XDFormProperty graCommProp = form.getXDFormPropertyByDBName("S_GPH_CMD_ID");
            XDFormProperty graCommNameProp =
                (XDFormProperty) graCommProp.getPointedPrimaryKeyByDBName("S_CMD_NAME");
            xditem.setStringValue(graCommNameProp, xdSystemCommand.getLabel());
        }
        xditem.setStringValue(form.getXDFormPropertyByDBName("S_GPH_CHAR_VERSION"), "1.0");
        xditem.setStringValue(form.getXDFormPropertyByDBName("S_GPH_TYPE"), fileExt.toUpperCase());
        xditem.setStringValue(form.getXDFormPropertyByDBName("S_GPH_TITLE"), title);
        XDFormProperty graFileHostNameProp = form.getXDFormPropertyByDBName("S_GPH_FILE_HOST_ALS_PTR");
        XDFormProperty hostNameAliasProp =
            (XDFormProperty) graFileHostNameProp.getPointedPrimaryKeyByDBName("S_ALS_NAME");
        XDFormProperty graFileBasePathProp = form.getXDFormPropertyByDBName("S_GPH_FILE_BASEPATH_ALS_PTR");
        XDFormProperty basePathAliasProp =
            (XDFormProperty) graFileBasePathProp.getPointedPrimaryKeyByDBName("S_ALS_NAME");

        xditem.setStringValue(hostNameAliasProp, "DEF_HOST");
        xditem.setStringValue(basePathAliasProp, defaultBasePath);
        // The configured value is an alias name. The subdirectory stored on the record is what the
        // system admin resolves that alias to.
        String subDir =
            model.getXDConnection().getXDSystemAdmin().getSystemAlias(defalutGraphicsSubdirectory);
        xditem.setStringValue(form.getXDFormPropertyByDBName("S_GPH_FILE_SUBDIR"), subDir);
        xditem.setStringValue(form.getXDFormPropertyByDBName("S_GPH_FILE_NAME"), filename);

    }

    /**
     * Returns the first system command whose file type equals the extension, ignoring case, or
     * null when none matches. Every comparison is logged at level 5.
     */
    protected XDSystemCommand getSystemCommand(CSMAttachmentsModel model, String fileExt)
        throws XDException {
        XDSystemCommand[] commands = model.getXDConnection().getXDSystemCommands();
        for (int i = 0; i < commands.length; i++) {
            String fileType = commands[i].getFileType();
            Output.write("............. command: fileType =" + fileType, 5);
            Output.write("............. command: fileExt =" + fileExt, 5);
            if (fileType.toUpperCase().equals(fileExt.toUpperCase())) {
                return commands[i];
            }
        }
        return null;
    }

    /**
     * Writes bbuf to a file named by the encoded title in temp/attachment under the application
     * root. It creates that folder when needed and replaces any file of the same name. It returns
     * null when there is no application root.
     */
    protected File getFile(String title, String filename, byte[] bbuf,
                           PageRequest request) throws IOException {
        String approot = FileHelper.getApplicationRoot();
        Output.write(" approot  is " + approot, 5);
        if (approot != null) {
            HttpServletRequest httprequest = request.getServletRequest();
            String tempdir = approot + File.separator +
                "temp" + File.separator +
                "attachment" + File.separator;
            File filetemp = new File(tempdir);
            if (!filetemp.exists()) {
                if (Output.Debug) {
                    Output.write(" abut to make dirs ", 5);
                }
                filetemp.mkdirs();
            }
            httprequest.getSession(false).getId();
            File file = new File(filetemp, FileHelper.encodeFileName(title));
            FileOutputStream fwrite = new FileOutputStream(file);
            fwrite.write(bbuf);
            fwrite.close();
            return file;
        }
        return null;
    }


    /**
     * Only switches to the "selectLocal" sub page. The upload itself arrives as a separate
     * multipart event.
     */
    public ExcaliburComponentModel selectLocal(String curStateId, PageRequest request)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.setSubPageName("selectLocal");
        return model;
    }

    /**
     * Moves the model to its previous page. Because ROWID values index the current page, paging
     * changes which attachment a given row number means.
     */
    public ExcaliburComponentModel prevPage(String curStateId, PageRequest request)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.prevPage();
        return model;
    }

    /**
     * Moves the model to its next page. Row numbers sent later refer to attachments on that page.
     */
    public ExcaliburComponentModel nextPage(String curStateId, PageRequest request)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        model.nextPage();
        return model;
    }


    /**
     * Detaches every row listed in "row_selection", where each value is an index on the current
     * page. With no selection, the model is returned without a refresh and the exclusion list is
     * left as it was.
     */
    public ExcaliburComponentModel detach(String curStateId, PageRequest request)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        // Read straight from the request without the component-name handling used for other
        // parameters, because several values can be present.
        String[] rows = request.getParameterValues("row_selection");
        if (rows == null) {
            return model;
        }
        for (int i = 0; i < rows.length; i++) {
            Output.write("................ detach: rows=" + rows[i], 5);
        }
        // The page array is fetched once before any detach, so earlier detaches do not shift the
        // indices of later rows.
        XDAttachment[] rowsInPage = model.getCurrAttachments(null);
        for (int i = 0; i < rows.length; i++) {
            int row = new Integer(rows[i]).intValue();
            rowsInPage[row].detach();
        }
        model.refresh();
        setToExcludeObjIdList(curStateId, request);
        return model;
    }

    /**
     * Builds a fresh model for the object in state attribute "attachment_item", or for the object
     * named by the OBJ_ID request parameter when state holds none. A present "isReadOnly" query
     * value is passed to the model as it is. The model is then stored in state under this
     * component's name.
     */
    public ExcaliburComponentModel doInitModel(String curStateId, PageRequest request)
        throws Exception {
        XDConnection con = UIHelper.getSavedXDConnection(request);
        String page = ExcaliburUtil.getParameter(request, _handler, "page");
        XDObject obj =
            (XDObject) ExcaliburUtil.getStateAttribute(curStateId, request, "attachment_item");
        if (obj == null) {
            String objId = request.getParameter("OBJ_ID");
            obj = con.getXDObject(objId);
        }
        CSMAttachmentsModel model = new CSMAttachmentsModel(con, curStateId, page, obj);
        String isReadOnly = getQueryString(request, "isReadOnly");
        if (isReadOnly != null)
            model.setReadOnly(isReadOnly);

        model.setInvokerPage(ExcaliburUtil.getParameter(request, _handler, "invokerPage"));
        // The model must be stored before setToExcludeObjIdList, because that method reads it back
        // from state.
        ExcaliburUtil.setModel(curStateId, _handler.getComponentName(), request, model);
        setToExcludeObjIdList(curStateId, request);
        return model;
    }

    /**
     * Like doInitModel, but state attribute "attachment_item" holds a class here. The model is
     * built from that class's class-level attachments instead of from one object.
     */
    public ExcaliburComponentModel doInitModelForCaAttachments(String curStateId, PageRequest request)
        throws Exception {
        XDConnection con = UIHelper.getSavedXDConnection(request);
        String page = ExcaliburUtil.getParameter(request, _handler, "page");
        XDClass xdClass =
            (XDClass) ExcaliburUtil.getStateAttribute(curStateId, request, "attachment_item");
        XDAttachment[] attachments = xdClass.getClassLevelAttachments();
        CSMAttachmentsModel model = new CSMAttachmentsModel(con, curStateId, page, attachments);
        model.setInvokerPage(ExcaliburUtil.getParameter(request, _handler, "invokerPage"));
        // Stored before the exclusion list is built, which reads the model from state.
        ExcaliburUtil.setModel(curStateId, _handler.getComponentName(), request, model);
        setToExcludeObjIdList(curStateId, request);
        return model;
    }


    /**
     * Builds the upload and routing parameters for one request. Multipart detection is a
     * case-insensitive prefix test on the content type. STATE and EVENT come from the parsed parts
     * when there is an upload, and from ordinary parameters otherwise.
     */
    protected CSMAttachmentsComponent.AttachmentParams getAttachmentParams(String currStateId, PageRequest request) throws IOException {
        CSMAttachmentsComponent.AttachmentParams attach = ((CSMAttachmentsComponent) _handler).new AttachmentParams();
        String contentType = request.getServletRequest().getContentType();
        // an upload is saved in a new folder of its own, which is removed once the event is handled
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            // Files.createTempDirectory gives each upload a new, uniquely named folder, so
            // requests running at the same time do not share files.
            attach.uploadDir = Files.createTempDirectory("attachment").toFile();
            try {
                // The MultipartRequest constructor parses the whole body and writes the files into
                // the folder. The size limit is FileHelper.maxfilesize.
                attach.multi = new MultipartRequest(request.getServletRequest(), attach.uploadDir.getPath(), FileHelper.maxfilesize);
            }
            catch (Exception e) {
                // If parsing fails, the folder is removed here, because the caller's finally block
                // never receives attach.
                deleteUploads(attach.uploadDir);
                throw e;
            }
        }
        if (attach.multi != null) {
            attach.state = getString(attach.multi, "STATE");
            attach.event = getString(attach.multi, "EVENT");
        }
        else {
            attach.state = ExcaliburUtil.getParameter(request, _handler, "STATE");
            attach.event = ExcaliburUtil.getParameter(request, _handler, "EVENT");
        }
        return attach;
    }


    /**
     * Deletes the files directly inside the folder, then the folder itself. The result of each
     * delete is not checked, so a file that stays also keeps the folder. If listFiles returns
     * null, only the folder delete is attempted.
     */
    private static void deleteUploads(File uploadDir) {
        File[] files = uploadDir.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            files[i].delete();
        uploadDir.delete();
    }

    /**
     * Splits on "|". StringTokenizer skips empty tokens, so "a|b||c" gives [a, b, c] and "" gives
     * an empty list. A null argument makes the StringTokenizer constructor throw
     * NullPointerException.
     */
    public static ArrayList getObjIdList(String objIds) {
        ArrayList objIdList = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(objIds, "|");
        while (tokenizer.hasMoreTokens()) {
            String objId = tokenizer.nextToken();
            objIdList.add(objId);
        }
        return objIdList;
    }

    /**
     * Stores the object ids of all attachments in the model as state attribute "<component
     * name>_EXCLUDE_OBJ_IDS". The model must already be stored in state for this state id.
     */
    public void setToExcludeObjIdList(String curStateId, PageRequest request)
        throws XDException {
        CSMAttachmentsModel model =
            (CSMAttachmentsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
        ArrayList exList = model.getAllAttachmentObjIds();
        ExcaliburUtil.setStateAttribute(curStateId, request,
                                        _handler.getComponentName() + "_EXCLUDE_OBJ_IDS", exList);
    }
}
