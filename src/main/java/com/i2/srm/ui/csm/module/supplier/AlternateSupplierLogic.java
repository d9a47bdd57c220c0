/*
 * Builds the alternate-supplier page for the item row the user came from. drawPage works out the
 * previous screen and its header results, and reads the internal, manufacturer, supplier-part and
 * supplier-to-site pointer ids for that row. It then queries the mapping forms to gather supplier
 * ids joined by "|", and queries the supplier-to-site form with those ids to list alternate rows
 * under a radio column, pre-checking the current mapping. State passes between requests through
 * the session's ModelManager. Slot 9 of its stored HTML results is read first and later
 * overwritten, first with the header and then with the alternates list.
 */
package com.i2.srm.ui.csm.module.supplier;

import com.i2.explore.jasper.api.AppLogic;
import com.i2.explore.jasper.api.JasperException;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryClasses;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.common.DiscoverySystemConfig;
import com.i2.srm.ui.csm.module.itemdetails.ItemDetails;
import com.i2.srm.ui.csm.module.lists.List;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.CustomHTMLColumn;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.srm.ui.csm.module.misc.SelectedHTMLResults;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Page logic whose one method shown is drawPage; i2Session, i2Request, i2Page and i2Locale are not
 * declared here and come from the AppLogic base.
 */
public class AlternateSupplierLogic extends AppLogic {

    /**
     * Set from the session at the start of every drawPage call, so it never carries a value from
     * another session's request.
     */
    private ModelManager _modelManager = null;

    /**
     * Publishes ITEM_HEADER, OBJ_ID, CURRENT_SCREEN and SUPPLIER_DATA on the page. It returns
     * early with SUPPLIER_DATA null when no supplier-to-site id can be found, and throws when the
     * previous screen has no selected results.
     */
    public void drawPage() throws XDException, JasperException, IOException,
            Exception {

        // Cast of the session attribute; every later step depends on this manager.
        _modelManager = (ModelManager) i2Session.get("MODEL_MANAGER");

        // get the master-mfritemobj, mi2si- supplier part obj id and assign it
        // to the href recs(hidden).

        String _mfrObjId = null;
        String supplierPartObjId = null;
        String _intItemObjId = null;
        String _objId = null;
        String _rowId = null;
        String si2soId = null;
        // Class label used to read the supplier-to-site pointer id from a result row.
        String sisoClassLabel = _modelManager.getDiscoveryClasses()
                .getClassLabel("CSM_CLASS_SI_TO_SO");

        int _prevScreenId = 0;

        // A posted CURRENT_SCREEN wins and is saved, so later requests without the field reuse it.
        if (i2Request.Form().getString("CURRENT_SCREEN") != null) {
            String _prevScreenStr = i2Request.Form().getString(
                    "CURRENT_SCREEN");
            // new Integer(String) throws NumberFormatException if the posted value is not a whole
            // number.
            _prevScreenId = new Integer(_prevScreenStr).intValue();
            _modelManager.setPreviousScreenId(_prevScreenId);
        } else {
            // Falls back to the screen id saved by an earlier request.
            _prevScreenId = _modelManager.getPreviousScreenId();
        }

        // check if a supplier part has been chosen for a site
        HTMLResults _htmlResultAltSupp = null;
        XDItem itemAltSupp = null;
        // This must be read before the header is stored into slot 9 below. Otherwise this request
        // would read back its own header instead of the earlier results.
        _htmlResultAltSupp = _modelManager
                .getHTMLResults(9);
        // The pointer ids found here are only kept when the previous screen's selection has no
        // item (see the header item check below). Otherwise they are recomputed from the header
        // results.
        if (_htmlResultAltSupp != null) {
            itemAltSupp = _htmlResultAltSupp.getXDItemAtIndex(0);
            _rowId = _htmlResultAltSupp.getRowAtIndex(0);
            _intItemObjId = CommonFunc.getClassPointerObjId(_modelManager
                    .getDiscoveryClasses().getClassLabel(
                            "CSM_CLASS_II"), _htmlResultAltSupp,
                    _rowId, _modelManager);
            _mfrObjId = CommonFunc.getClassPointerObjId(_modelManager
                    .getDiscoveryClasses().getClassLabel(
                            "CSM_CLASS_MI"), _htmlResultAltSupp,
                    _rowId, _modelManager);
            supplierPartObjId = CommonFunc.getClassPointerObjId(_modelManager
                    .getDiscoveryClasses().getClassLabel(
                            "CSM_CLASS_SI"), _htmlResultAltSupp,
                    _rowId, _modelManager);
            si2soId = CommonFunc.getClassPointerObjId(sisoClassLabel,
                    _htmlResultAltSupp, _rowId, _modelManager);
            // Exposes the earlier slot 9 results to the page under their own key, apart from
            // ITEM_HEADER.
            i2Page.set("ITEM_HEADER_ALT_SUPP", _htmlResultAltSupp);

        }

        HTMLResults _htmlResult = null;
        // The posted form is applied to the screen 3 results before the selected results below are
        // read, so anything processForm records is visible there. This is skipped whenever slot
        // 9 already holds results.
        if (_prevScreenId == 3 && _htmlResultAltSupp == null) {
            _htmlResult = _modelManager.getHTMLResults(_prevScreenId);
            if (_htmlResult != null) // check if
                                     // prev-prev-screen
            // is expanded
            {
                _htmlResult.processForm(i2Session, i2Locale, i2Request.Form(),
                        _prevScreenId);
            }
        }

        // Which results the user selected on the previous screen; after this, _htmlResult refers
        // to those results and no longer to the screen 3 results loaded above.
        SelectedHTMLResults _selHtmlRec = _modelManager
                .getSelectedHTMLResults(_prevScreenId);
        if (_selHtmlRec == null) {
            // Missing selections abort the page with a plain Exception.
            throw new Exception(
                    "selectedHTMLResultrs not set in model manager for Previous Screen ");
        } else {
            _htmlResult = _selHtmlRec.getHTMLResults();
        }

        if (DiscoveryConstants.DEBUG && _htmlResult != null)
            System.out.println(" : XDFORM used for Header : "
                    + _htmlResult.getXDForm().getLabel());

        // Empty or missing header results are not stored, so slot 9 then keeps whatever it held
        // before.
        if (_htmlResult != null && _htmlResult.getItemsCount() > 0) {
            i2Page.set("ITEM_HEADER", _htmlResult);
            _modelManager.storeHTMLResults(9,
                    _htmlResult);
        }

        XDClass currXDClass = null;

        if (_prevScreenId == 3) {
            List list = _modelManager.getListManager(i2Locale)
                    .getCurrentList();
            String className = list._typeObj.getRefClass();
            currXDClass = _modelManager.getConnection().getXDClassByName(
                    className);
            currXDClass = _modelManager.getStartingXDClass();
        } else {
            // For screens other than 3, the class comes from the form that owns the header
            // results.
            currXDClass = _htmlResult.getXDForm().getOwningXDClass();
        }

        // First header item; it may be null, which switches to the slot 9 item below.
        XDItem item = _htmlResult.getXDItemAtIndex(0);
        // When true, the pointer ids read from slot 9 at the top are kept and not recomputed from
        // the header.
        boolean frmListAltSuppCompDet = false; // called from list altSupp

        // With no item in the header, the first slot 9 item is used when slot 9 held results. A
        // missing row id defaults to "0".
        if (item == null && itemAltSupp != null) {
            item = itemAltSupp;
            _objId = item.getObjectID();
            _rowId = _htmlResultAltSupp.getRowAtIndex(0);
            if (_rowId == null) {
                _rowId = "0";
            }
            frmListAltSuppCompDet = true;
        } else {
            if (_htmlResult != null) {
                _objId = _htmlResult.getObjIdAtIndex(0);
                _rowId = _htmlResult.getRowAtIndex(0);
            }
        }

        // OBJ_ID is null when neither the slot 9 item nor the header supplies one.
        i2Page.set("OBJ_ID", _objId);

        if (!frmListAltSuppCompDet) {
            // Recomputes the internal and manufacturer ids from the header row chosen above.
            _intItemObjId = CommonFunc.getClassPointerObjId(_modelManager
                    .getDiscoveryClasses().getClassLabel(
                            "CSM_CLASS_II"), _htmlResult,
                    _rowId, _modelManager);
            _mfrObjId = CommonFunc.getClassPointerObjId(_modelManager
                    .getDiscoveryClasses().getClassLabel(
                            "CSM_CLASS_MI"), _htmlResult,
                    _rowId, _modelManager);
        }

        // Any exception from this lookup is discarded, so si2soId keeps any value it got from slot
        // 9.
        try {
            if (!frmListAltSuppCompDet)
                si2soId = CommonFunc.getClassPointerObjId(sisoClassLabel,
                        _htmlResult, _rowId, _modelManager);
        } catch (Exception e) {
        }

        // Second source for the id: the current ItemDetails. Any exception here is discarded as
        // well.
        try // get the si2so id from the current objid of the item
        {
            if (si2soId == null) {
                ItemDetails itemDetailObj = _modelManager.getItem();
                si2soId = itemDetailObj.getSISOObjId();
            }
        } catch (Exception e) {

        }

        // Without a supplier-to-site id no row can be matched, so the page gets no supplier data.
        // Slot 9 keeps the header stored above.
        if (si2soId == null) // href rec not available for item in approved
                             // supplier list
        {
            if (DiscoveryConstants.DEBUG)
                System.out.println(" si2so is null ==");
            i2Page.set("SUPPLIER_DATA", null);
            return;
        }

        if (!frmListAltSuppCompDet)
        {
            // Recomputed from the header row unless the slot 9 values are being kept.
            supplierPartObjId = CommonFunc.getClassPointerObjId(_modelManager
                    .getDiscoveryClasses().getClassLabel(
                            "CSM_CLASS_SI"),
                    _htmlResult,
                    _rowId, _modelManager);
        }

        if (DiscoveryConstants.DEBUG)
            System.out.println(" : _mfrObjId : " + _mfrObjId);
        if (DiscoveryConstants.DEBUG)
            System.out.println(" : _intItemObjId : " + _intItemObjId);

        // When dsc is null every alias lookup below yields null, and the code falls back to
        // default class forms where it has a fallback.
        DiscoverySystemConfig dsc = _modelManager
                .getDiscoverySystemConfigurations();
        DiscoveryClasses dscl = _modelManager.getDiscoveryClasses();

        String suppIdPtr = null;
        XDItemSet otherSuppData = null;

        // There are three cases: only the manufacturer id, only the internal id, or both. With
        // neither, suppIdPtr stays null.
        if (_mfrObjId != null && _intItemObjId == null) {
            if (DiscoveryConstants.DEBUG)
                System.out.println(" _mfrObjId != null && _intItemObjId == null ");
            // Alias form first; when that is null, the class's default form is used instead.
            XDForm currXDForm = (dsc == null) ? null : dsc
                    .getXDFormByAlias("CSM_LIST_CHG_SUPPLIER_MI","CSM_CLASS_MI_TO_SI", false, false,true);
            XDClass cls;
            if (currXDForm != null) {
                if (DiscoveryConstants.DEBUG)
                    System.out.println(" : mi2si : " + currXDForm.getLabel());
            } else {
                cls = dscl.getXDClass(_modelManager.getConnection(),
                        "CSM_CLASS_MI_TO_SI");
                currXDForm = cls.getDefaultXDForm();
            }

            // Either property may be null for the chosen form; a null manufacturer property leaves
            // the query without that input, and a null supplier property skips collecting ids.
            XDFormProperty mfrItemPtr = _modelManager
                    .getHrefCollection()
                    .getXDFormProperty(
                            currXDForm,
                            "CSM_PROP_MI_PTR");
            XDFormProperty supItemPtr = _modelManager
                    .getHrefCollection()
                    .getXDFormProperty(
                            currXDForm,
                            "CSM_PROP_SI_PTR");

            if (mfrItemPtr != null) {
                if (DiscoveryConstants.DEBUG)
                    System.out
                            .println(" setting the mfrObjId to mfrItemNo === "
                                    + _mfrObjId);

                // Must be set before executeQuery for the value to take part in the query.
                mfrItemPtr.setStringValue(_mfrObjId);
            }

            otherSuppData = currXDForm.getXDItemSet();
            // The returned row count bounds the loop below.
            int noOfSuppliers = otherSuppData.executeQuery();
            if (DiscoveryConstants.DEBUG)
                System.out.println(" : noOfSuppliers : " + noOfSuppliers);
            if (supItemPtr != null) {
                // Joins each row's supplier pointer with "|": rows S1, S2 and S3 give "S1|S2|S3".
                // With zero rows suppIdPtr stays null.
                for (int i = 0; i < noOfSuppliers; i++) {
                    if (DiscoveryConstants.DEBUG)
                        System.out.println(" :::33333:::suppIdValue is   "
                                + otherSuppData.getStringValue(i, supItemPtr));
                    if (suppIdPtr != null)
                        suppIdPtr = suppIdPtr
                                + "|"
                                + otherSuppData.getStringValue(i, supItemPtr);
                    else
                        suppIdPtr = otherSuppData.getStringValue(i, supItemPtr);
                }
                if (DiscoveryConstants.DEBUG)
                    System.out.println("suppIdPtr : " + suppIdPtr);
            }
        } else if (_mfrObjId == null && _intItemObjId != null) {
            if (DiscoveryConstants.DEBUG)
                System.out.println(" _mfrObjId == null && _intItemObjId != null ");
            XDForm currXDForm = (dsc == null) ? null
                    : dsc.getXDFormByAlias(
                            "CSM_LIST_CHG_SUPPLIER_II",
                            "CSM_CLASS_EI_TO_SI", false, false, true);
            XDClass cls;
            if (currXDForm != null) {
                if (DiscoveryConstants.DEBUG)
                    System.out.println(" : mi2si : " + currXDForm.getLabel());
            } else {
                cls = dscl.getXDClass(_modelManager.getConnection(),
                        "CSM_CLASS_EI_TO_SI");
                currXDForm = cls.getDefaultXDForm();
            }

            XDFormProperty intItemPtr = _modelManager
                    .getHrefCollection()
                    .getXDFormProperty(
                            currXDForm,
                            "CSM_PROP_EI_PTR");
            XDFormProperty supItemPtr = _modelManager
                    .getHrefCollection()
                    .getXDFormProperty(
                            currXDForm,
                            "CSM_PROP_SI_PTR");

            if (intItemPtr != null) {
                if (DiscoveryConstants.DEBUG)
                    System.out
                            .println(" setting the mfrObjId to mfrItemNo === "
                                    + _mfrObjId);

                // Set before the query below runs.
                intItemPtr.setStringValue(_intItemObjId);
            }

            otherSuppData = currXDForm.getXDItemSet();
            int noOfSuppliers = otherSuppData.executeQuery();
            if (DiscoveryConstants.DEBUG)
                System.out.println(" : noOfSuppliers : " + noOfSuppliers);
            if (supItemPtr != null) {
                // Same "|" join as the manufacturer case; zero rows leave suppIdPtr null.
                for (int i = 0; i < noOfSuppliers; i++) {
                    if (DiscoveryConstants.DEBUG)
                        System.out.println(" ::44444::::suppIdValue is   "
                                + otherSuppData.getStringValue(i, supItemPtr));
                    if (suppIdPtr != null)
                        suppIdPtr = suppIdPtr
                                + "|"
                                + otherSuppData.getStringValue(i, supItemPtr);
                    else
                        suppIdPtr = otherSuppData.getStringValue(i, supItemPtr);
                }
                if (DiscoveryConstants.DEBUG)
                    System.out.println("suppIdPtr11111 : " + suppIdPtr);
            }
        }

        // Not part of the else-if chain, but each branch above needs exactly one id to be null, so
        // at most one of the three cases runs.
        if (_mfrObjId != null && _intItemObjId != null) {
            if (DiscoveryConstants.DEBUG)
                System.out.println(" both mfrObjId & IntObjId are not NULL");
            XDForm mi2siFrm = (dsc == null) ? null : dsc
                    .getXDFormByAlias("CSM_LIST_CHG_SUPPLIER_MI","CSM_CLASS_MI_TO_SI", false, false,true);
            XDClass cls;
            if (mi2siFrm != null) {
                if (DiscoveryConstants.DEBUG)
                    System.out.println(" : mi2si11111 : " + mi2siFrm.getLabel());
            } else {
                cls = dscl.getXDClass(_modelManager.getConnection(),
                        "CSM_CLASS_MI_TO_SI");
                mi2siFrm = cls.getDefaultXDForm();
            }

            // Only the manufacturer and supplier properties of this form are used below.
            XDFormProperty mfrItemPtr = _modelManager.getHrefCollection()
                    .getXDFormProperty(mi2siFrm,
                            "CSM_PROP_MI_PTR");
            XDFormProperty supItemPtr = _modelManager.getHrefCollection()
                    .getXDFormProperty(mi2siFrm,
                            "CSM_PROP_SI_PTR");
            _modelManager.getHrefCollection()
                    .getXDFormProperty(mi2siFrm,
                            "CSM_PROP_EI_PTR");

            if (mfrItemPtr != null) {
                if (DiscoveryConstants.DEBUG)
                    System.out
                            .println(" setting the mfrObjId to mfrItemNo === "
                                    + _mfrObjId);
                // Manufacturer id is the input for the first of two queries in this case.
                mfrItemPtr.setStringValue(_mfrObjId);
            }

            otherSuppData = mi2siFrm.getXDItemSet();
            int noOfSuppliers = otherSuppData.executeQuery();
            if (DiscoveryConstants.DEBUG)
                System.out.println(" : noOfSuppliers : " + noOfSuppliers);

            // These are the supplier ids from the manufacturer mapping, kept apart from suppIdPtr.
            // They are passed only as input to the second query below.
            String suppIdPtr1 = null;
            if (supItemPtr != null) {
                // Joins the first query's supplier pointers: rows S1 and S2 give suppIdPtr1
                // "S1|S2".
                for (int i = 0; i < noOfSuppliers; i++) {
                    if (DiscoveryConstants.DEBUG)
                        System.out.println(" :::55555:::suppIdValue is   "
                                + otherSuppData.getStringValue(i, supItemPtr));
                    if (suppIdPtr1 != null)
                        suppIdPtr1 = suppIdPtr1
                                + "|"
                                + otherSuppData.getStringValue(i, supItemPtr);
                    else
                        suppIdPtr1 = otherSuppData.getStringValue(i, supItemPtr);
                }


                if (DiscoveryConstants.DEBUG)
                    System.out.println("suppIdPtr1222222222 : " + suppIdPtr1);
            }
            XDForm ei2siFrm = (dsc == null) ? null : dsc.getXDFormByAlias(
                    "CSM_LIST_CHG_SUPPLIER_II",
                    "CSM_CLASS_EI_TO_SI", false,
                    false, true);
            // Same default-form fallback as above, without the debug branch.
            if (ei2siFrm == null) {
                cls = dscl.getXDClass(_modelManager.getConnection(),
                        "CSM_CLASS_EI_TO_SI");
                ei2siFrm = cls.getDefaultXDForm();
            }
            // Properties of the internal-to-supplier form that take the internal id and the
            // supplier ids from the first query.
            XDFormProperty supItemPtr1 = _modelManager.getHrefCollection()
                    .getXDFormProperty(ei2siFrm,
                            "CSM_PROP_SI_PTR");
            XDFormProperty intItemPtr1 = _modelManager.getHrefCollection()
                    .getXDFormProperty(ei2siFrm,
                            "CSM_PROP_EI_PTR");

            if (DiscoveryConstants.DEBUG)
                System.out.println(" supItemPtr1 === " + supItemPtr1
                        + " intItemPtr1 " + intItemPtr1);

            // Both values must be set before the executeQuery below. A null suppIdPtr1 (no
            // manufacturer rows) is set as null.
            if (intItemPtr1 != null) {
                if (DiscoveryConstants.DEBUG)
                    System.out
                            .println(" setting the _intItemObjId to intItemPtr1 === "
                                    + _intItemObjId);
                intItemPtr1.setStringValue(_intItemObjId);
            }

            if (supItemPtr1 != null) {
                if (DiscoveryConstants.DEBUG)
                    System.out
                            .println(" setting the suppIdPtr1 to supItemPtr === "
                                    + suppIdPtr1);
                supItemPtr1.setStringValue(suppIdPtr1);
            }

            // Second query, run after both inputs are set.
            XDItemSet itemset1 = ei2siFrm.getXDItemSet();
            int noOfRows = itemset1.executeQuery();
            if (DiscoveryConstants.DEBUG)
                System.out.println(" : noOfRows : " + noOfRows);

            // suppIdPtr is still null on entry here, since the single-id branches did not run, so
            // it ends up holding only this second query's supplier ids, joined by "|".
            if (supItemPtr1 != null) {
                for (int i = 0; i < noOfRows; i++) {
                    if (DiscoveryConstants.DEBUG)
                        System.out.println(" ::22222::::suppIdValue is   "
                                + itemset1.getStringValue(i, supItemPtr1));
                    if (suppIdPtr != null)
                        suppIdPtr = suppIdPtr
                                + "|"
                                + itemset1.getStringValue(i, supItemPtr1);
                    else
                        suppIdPtr = itemset1.getStringValue(i, supItemPtr1);
                }
            }
            if (DiscoveryConstants.DEBUG)
                System.out.println("suppIdPtr3333333333 : " + suppIdPtr);

        }

        // Unlike the forms above, there is no default-form fallback here. A null form skips
        // everything below that uses it.
        XDForm si2soFrm = (dsc == null) ? null : dsc.getXDFormByAlias(
                "CSM_LIST_CHG_SUPPLIER",
                "CSM_CLASS_SI_TO_SO", false, false, true);
        if (DiscoveryConstants.DEBUG)
            System.out.println(" : si2soFrm : " + si2soFrm);

        // Same label as sisoClassLabel; used to read each result row's supplier-to-site id.
        String mappingClassName = _modelManager.getDiscoveryClasses()
                .getClassLabel("CSM_CLASS_SI_TO_SO");

        // Starting lookups through the href collection; the loop below replaces them with any
        // expanded pointer property whose database name matches.
        XDFormProperty mfrItemPtr = _modelManager
                .getHrefCollection()
                .getXDFormProperty(
                        si2soFrm,
                        "CSM_PROP_MI_PTR");
        XDFormProperty intItemPtr = _modelManager
                .getHrefCollection()
                .getXDFormProperty(
                        si2soFrm,
                        "CSM_PROP_EI_PTR");
        // An empty array when the form is missing makes the loop below do nothing.
        XDFormProperty[] frmProp = (si2soFrm == null) ? new XDFormProperty[0]
                : si2soFrm.getExpandedXDFormProperties(true);
        // n counts matches; the loop stops once two have been found, one per name when both exist.
        int n = 0;
        for (int i = 0; i < frmProp.length; i++) {
            if (frmProp[i].isPointer()) {
                if (frmProp[i].getDBName().equals(
                        "CDM_MI_PTR")) {
                    mfrItemPtr = frmProp[i];
                    n = n + 1;
                }
                if (frmProp[i].getDBName().equals(
                        "CDM_EI_PTR")) {
                    intItemPtr = frmProp[i];
                    n = n + 1;
                }
                if (n == 2)
                    break;
            }
        }


        // Everything that queries or builds results needs this form; without it no SUPPLIER_DATA
        // is set and CURRENT_SCREEN is not set to 9.
        if (si2soFrm != null) {
            XDFormProperty supItemPtr1 = _modelManager.getHrefCollection()
                    .getXDFormProperty(si2soFrm,
                            "CSM_PROP_SI_PTR");

            if (supItemPtr1 != null) {
                // suppIdPtr is null when neither id was found or the mapping queries gave no rows,
                // and it is set as null then.
                supItemPtr1.setStringValue(suppIdPtr);
            }

            if (mfrItemPtr != null) {
                // A null id is passed on as null; it is not skipped.
                mfrItemPtr.setStringValue(_mfrObjId);
            }

            if (intItemPtr != null) {
                intItemPtr.setStringValue(_intItemObjId);
            }

            XDItemSet otherSuppData1 = si2soFrm.getXDItemSet();

            // The loop below uses getNumberOfRows for its bound, not this return value.
            int noOfAltSups = otherSuppData1.executeQuery();

            if (DiscoveryConstants.DEBUG)
                System.out.println(" : noOfAltSups : " + noOfAltSups);
            ArrayList ar = new ArrayList();
            int splIndex = 0;

            XDItem xItem;
            String tempSiteID = null;
            // Collects every row into ar and records which row holds the current supplier-to-site
            // id.
            for (int i = 0; i < otherSuppData1.getNumberOfRows(); i++) {
                xItem = otherSuppData1.getXDItem(i);

                // After the loop tempSiteID holds the last row's id, which the single-row check
                // below relies on.
                tempSiteID = CommonFunc.getClassPointerObjId(mappingClassName,
                        xItem, _modelManager);

                // splIndex is 1-based and 0 means no row matched. A match at i = 2 gives 3, which
                // is used below as the row name "3". If several rows match, the last one wins.
                if (si2soId != null && si2soId.equals(tempSiteID)) {
                    splIndex = i + 1;

                    if (DiscoveryConstants.DEBUG)
                        System.out.println(" : splIndex : " + splIndex
                                + " : tempSiteID : " + tempSiteID
                                + " : supplierPartObjId : " + supplierPartObjId);
                }

                ar.add(xItem);
            }

            // Marks this page as screen 9, the same slot number its results are stored under.
            i2Page.set("CURRENT_SCREEN",
                    new Integer(9));

            if (DiscoveryConstants.DEBUG)
                CommonFunc.debug("Size of the Array++++++++" + ar.size());

            HTMLResults _htmlRes = null;
            // A single row that is itself the current mapping gives no alternates, so
            // SUPPLIER_DATA is not set. si2soId cannot be null here because of the early return
            // above.
            if (ar.size() == 1) {
                if (si2soId == null || !si2soId.equals(tempSiteID)) {
                    // In this branch the single row did not match, so splIndex is 0 and no radio
                    // is pre-checked.
                    _htmlRes = new HTMLResults(_modelManager, i2Locale, ar);
                    CustomHTMLColumn select = new CustomHTMLColumn();
                    // Radio select column added at position 0 of the results.
                    select.createSelectColumn("radio", null);
                    _htmlRes.addCustomColumn(select, 0);
                    if (splIndex != 0) {
                        String key = _htmlRes.getAttNodeForName(new Integer(
                                splIndex).toString(), "select");
                        if (key != null)
                            _htmlRes.setElementValue(key,
                                    "State", "CHECKED");
                    }
                    _modelManager.storeHTMLResults(
                            9, _htmlRes);
                    i2Page.set("SUPPLIER_DATA", _htmlRes);
                }
            } else if (ar.size() != 0) {
                // With no rows at all, neither branch runs, and slot 9 keeps the header stored
                // above.
                _htmlRes = new HTMLResults(_modelManager, i2Locale, ar);
                // Two or more rows: the same radio list is built whether or not any row matched.
                CustomHTMLColumn select = new CustomHTMLColumn();
                select.createSelectColumn("radio", null);
                _htmlRes.addCustomColumn(select, 0);
                // The row name is splIndex as text. With three rows and a match at index 1,
                // splIndex is 2 and the node named "2" is marked CHECKED. A null key leaves every
                // radio unchecked.
                if (splIndex != 0) {
                    String key = _htmlRes.getAttNodeForName(new Integer(
                            splIndex).toString(), "select");
                    if (key != null)
                        _htmlRes.setElementValue(key,
                                "State", "CHECKED");
                }
                // Replaces the header stored in slot 9 earlier in this request, so the next
                // request reads this list back at the top of drawPage.
                _modelManager.storeHTMLResults(9,
                        _htmlRes);
                i2Page.set("SUPPLIER_DATA", _htmlRes);
            }
        }
    }
}
