/*
 * Builds the toolbar buttons for the current screen and stores them on the page. drawButton reads
 * the ModelManager from the session, creates the HTML factory and counts the user's selected
 * results. It then picks one branch by screen id: the model's current screen 2, 3 or 4, or the
 * page's CURRENT_SCREEN_ID 7, 9, 55 or 34. Each branch adds buttons whose labels come from
 * localized text keys and whose actions are JavaScript calls. A button that should appear but has
 * nothing to run gets a null action. buttonsForResults depends on the fields that drawButton sets
 * before calling it.
 */
package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.AppLogic;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.srm.ui.csm.common.CommonUtils;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.html.HTMLButton;
import com.i2.srm.ui.csm.html.HTMLFactory;
import com.i2.srm.ui.csm.module.integration.Setup;
import com.i2.srm.ui.csm.module.itemdetails.ItemDetails;
import com.i2.srm.ui.csm.module.lists.List;
import com.i2.srm.ui.csm.module.lists.ListType;
import com.i2.srm.ui.csm.module.searchresults.ItemResult;
import com.i2.srm.ui.csm.module.supplier.Supplier;

import java.util.ArrayList;

public class CommonButtonLogic extends AppLogic
{

	/**
	 * Created anew on each drawButton call; buttonsForResults uses it, so it must run only after
	 * drawButton has set this field and mm.
	 */
	private  HTMLFactory htmlfac = null;
	/**
	 * The session's model manager, read under MODEL_MANAGER at the start of drawButton; every
	 * screen branch takes its state from it.
	 */
	private  ModelManager mm = null;

	/**
	 * Built from mm in drawButton; its only later use is the non-null check before the Change
	 * supplier button on screen 3.
	 */
	private  Supplier sup =  null;
	private  ArrayList ar = null;
	/**
	 * Set on screen 3 from the current list's type; the Change supplier step reloads it from the
	 * current list before using it.
	 */
	ListType listType = null;



	/**
	 * Adds the search-results buttons in a fixed order: Compare, Check prices,
	 * Create/Edit/Duplicate, Export, Submit, then Add to. Each appears only when its feature flag
	 * and conditions hold, and none is added with a null action. sourceType is compared with
	 * "INTERNAL" and REFERENCE to decide which groups apply.
	 */
	private  void buttonsForResults(ArrayList buttonsVec,int totalSelections,String sourceType)
                                            throws XDException , DiscoveryException, Exception
	{

		// Stays 0 when there is no search result, which suppresses every button below that needs
		// results.
		int _resultcount =0;
		ItemResult itemRslt = mm.getSearchResultsData().getResult();
		if(itemRslt!=null)
			_resultcount = itemRslt.getItemSet().getNumberOfRows();

		if (DiscoveryConstants.DEBUG)
			CommonFunc.debug("_resultsCount ="+_resultcount);
		// Compare needs two results or at least one selection; for example, one result and no
		// selections gives no Compare button.
		if(_resultcount>1 || totalSelections>0)
			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_COMPARE",""),"JavaScript:CompareClicked();"));


		if (DiscoveryConstants.ENABLE_CHECK_PRICING)
		{
			// Reference sources never get Check prices, and the inner test further limits it to
			// INTERNAL, so any other source gets no button either.
			if (DiscoveryConstants.ENABLE_PRICING && _resultcount > 0&&
			CommonUtils.isItemContentType(mm.getContentType())
			&& !sourceType.equals(DiscoveryConstants.REFERENCE))
			{
				if(DiscoveryConstants.ENABLE_PRICING && sourceType.equals("INTERNAL"))
					buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CHECK_PRICES",""), "JavaScript:checkPrices();"));
			}
		}

		if(DiscoveryConstants.ENABLE_EDIT &&
			sourceType.equals("INTERNAL") && _resultcount > 0)
		{
			// Company content can be created without choosing a row, so Create passes false; Edit
			// and Duplicate always pass true because they act on a selected row.
			boolean isCompany = CommonUtils.isCompanyContentType(mm.getContentType());
			boolean isSelectionRequired = true;
			if (isCompany) isSelectionRequired = false;

			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CREATE",""),
			"JavaScript:editClicked('3009','" + isSelectionRequired + "');"));

			isSelectionRequired = true;
			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_EDIT",""),
			"JavaScript:editClicked('3003','" + isSelectionRequired + "');"));

			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_DUPLICATE",""),
				"JavaScript:editClicked('3010','" + isSelectionRequired + "');"));
		}
		if ((sourceType.equals("INTERNAL")|| sourceType.equals(DiscoveryConstants.REFERENCE) ) && DiscoveryConstants.ENABLE_EXPORT
                    && _resultcount > 0)
		{
			// Export opens a drop-down menu instead of running an action, so the button is flagged
			// as having one.
			HTMLButton htmlBut =
			htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_EXPORT",""), "javascript:void i2uiShowMenu('export');");
			htmlBut.setHasDropDown(true);
			buttonsVec.add(htmlBut);
		}
		if(DiscoveryConstants.ENABLE_RESULT_SUBMIT && _resultcount>0 &&
		CommonUtils.isItemContentType(mm.getContentType()))
		{
			String dbLabel = mm.getUser().getDBLabel();
			// The setup is looked up by the user's database label and initialized with the
			// connection only on first use, so later calls reuse it.
			Setup setup = mm.getSetup(dbLabel);
			boolean enableSubmit = false;
			ArrayList appNames = null;

			if(!setup.isInitialized())
			{
				setup.init(mm.getConnection(), mm, i2Server);
			}
			if (setup.isAvailable())
			{
				appNames = setup.getApplicationNames();
				// Submit is offered when a catalog request is in progress or the setup lists at
				// least one application; either way the setup must be available.
				if(mm.getCatalogRequest()!=null)
	                    		enableSubmit = true;
	                    	if(appNames!=null && appNames.size() > 0)
				{
					enableSubmit = true;
				}
			}
			if (enableSubmit)
			{
				HTMLButton htmlButt = htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_SUBMIT"),"javascript:i2uiShowMenu('submitTo')");
	                    	htmlButt.setHasDropDown(true);
	                    	buttonsVec.add(htmlButt);
			}
		}
		// Add to needs a non-reference source, an available list manager that accepts additions,
		// and at least one result.
		if(!sourceType.equals(DiscoveryConstants.REFERENCE) && mm.getListManager(i2Locale).isAvailable())
		{
			if (DiscoveryConstants.DEBUG)
				CommonFunc.debug("In commonbuttonlogic, List Manager is available");
			if(mm.getListManager(i2Locale).isAddToListValid())
			{
				if (DiscoveryConstants.DEBUG)
					CommonFunc.debug("In commonbuttonlogic, Add to list is valid ");
				if(_resultcount>0 )
				{
					HTMLButton listButt1 = htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ADD_TO"),"javascript:i2uiShowMenu('addTo')");
					listButt1.setHasDropDown(true);
					buttonsVec.add(listButt1);
				}
			}
		}
	}


	public  void drawButton() throws XDException,Exception ,DiscoveryException
	{
		// The branches below test the model's screen id for 2, 3 and 4 but the page's
		// CURRENT_SCREEN_ID for 7, 9, 55 and 34, and the first match wins, so a model screen of 2
		// takes precedence over a page id of 7.
		mm = (ModelManager)i2Session.get("MODEL_MANAGER");

		htmlfac = new HTMLFactory(i2Session,false);

		String sourceType = mm.getSourceType();
		sup = new Supplier(mm);
		ArrayList buttonsVec = null;
		// Defaults to 0 when the page holds no id, and 0 matches none of the page-based branches.
		int _screenId = i2Page.getInt("CURRENT_SCREEN_ID",0);

		SelectedHTMLResults selHtml =   mm.getSelectedHTMLResults(mm.getCurrentScreenID());
		int totalSelections = 0;
		// Selections come from the HTML results stored for the model's current screen; if none are
		// stored, the count is 0.
		if (selHtml!=null && selHtml.getHTMLResults()!=null)
			totalSelections = selHtml.getHTMLResults().getItemsCount();

		CommonFunc.debug("CommonButtonLogic:Selections:: "+totalSelections);

		if (mm.getCurrentScreenID() == 2)
		{
			buttonsVec = new ArrayList();
			buttonsForResults(buttonsVec,totalSelections,sourceType);
		}
		else if (_screenId == 7 )
		{
			String itemType = null;
			String itemObjId = null;

			ItemDetails itemObj = null;


			buttonsVec = new ArrayList();
			// Without supplier support the alternate buttons are skipped, but Create, Edit and
			// Duplicate below are still added.
			if(Supplier.isAvailable(mm))
			{
				// Reuses the item the model already holds and builds a new one from mm only when
				// none is stored.
				if(mm.getItem() == null)
					itemObj = new ItemDetails(mm);
				else
					itemObj =  mm.getItem();

				String baseClass = itemObj.getBaseClass();
				// A null base class fails this test and is treated like "Manufacturer Item" in the
				// else branch; "Supplier Item" becomes SI and any other value becomes II.
				if((baseClass != null) && (((baseClass == null) ||  (!baseClass.equals("Manufacturer Item")))))
				{
					if((baseClass != null) && baseClass.equals("Supplier Item")){
						itemType = "SI";
						itemObjId = itemObj.getSupplierPartObjId();
						// The same number goes to showAlternate and to the altManufacturers call,
						// so the check and the action agree. The button runs only when that
						// alternate is shown and getPageSelector is true; otherwise it is added
						// with a null action so it still appears.
						if (itemObj. showAlternate(1) &&
                                       itemObj.getPageSelector())
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_MANUFACTURER",""),"javaScript:altManufacturers('"+baseClass+"','1');"));
						else
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_MANUFACTURER",""),null));

						if (DiscoveryConstants.SHOW_BUYER_SITES)
						{
							if (itemObj. showAlternate(2) && itemObj.getPageSelector())
								buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_SITE",""),"javaScript:altManufacturers('"+baseClass+"','2');"));
							else
								buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_SITE",""),null));
						}
					}else{
						itemType ="II";
						itemObjId = itemObj.getInternalPartObjId();
						if (itemObj. showAlternate(3) &&
							itemObj.getPageSelector())
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_MANUFACTURER",""),"javaScript:altManufacturers('"+baseClass+"','3');"));
						else
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_MANUFACTURER",""),null));
						if (DiscoveryConstants.SHOW_CHANGE_SUPPLIER_IN_ITEM_DETAILS)
						{
							if (itemObj. showAlternate(4)
								&& itemObj.getPageSelector())
								buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_SUPPLIER",""),"javaScript:altManufacturers('"+baseClass+"','4');"));

							else
								buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_SUPPLIER",""),null));
						}
					}
				}else{
					// Manufacturer items use the separate altSuppliers and altSite actions instead
					// of altManufacturers.
					itemType = "MI";
					itemObjId = itemObj.getMfrPartObjId();
					if (DiscoveryConstants.SHOW_CHANGE_SUPPLIER_IN_ITEM_DETAILS)
					{
						if (itemObj.showAltSupplier() && itemObj.getPageSelector())
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_SUPPLIER",""),"javaScript:altSuppliers();"));
						else
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_SUPPLIER",""),null));
					}
					if (DiscoveryConstants.SHOW_BUYER_SITES)
					{
						if(itemObj.showSite() && itemObj.getPageSelector())
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_SITE",""),"javaScript:altSite();"));
						else
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ALT_SITE",""),null));
						}
					}

				}

				// Item details shows one item already, so Create, Edit and Duplicate all pass
				// false for selection required.
				if(DiscoveryConstants.ENABLE_EDIT)
				{
					boolean isSelectionRequired = false;
					buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CREATE",""),
					"JavaScript:editClicked('3009','" + isSelectionRequired + "');"));

					buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_EDIT",""),
					"JavaScript:editClicked('3003','" + isSelectionRequired + "');"));

					buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_DUPLICATE",""),
					"JavaScript:editClicked('3010','" + isSelectionRequired + "');"));
				}
				if(mm.getListManager(i2Locale).isAddToListValid() && mm.getListManager(i2Locale).isAvailable())
				{
				}
			}
			else if (mm.getCurrentScreenID() == 3 )
			{
				XDForm defaultFrm = null;
				XDForm detailFrm = null;
				XDClass _elementXDClass = null;
				String defFormStr = null;
				String detailFormStr = null;
				// The labels of the element class's default and detail forms are compared with the
				// chosen column display later to tell when the list is shown in one of those
				// forms.
				listType = mm.getListManager(i2Locale).getCurrentList()._typeObj;
				if(listType != null)
					_elementXDClass = listType.getElementsXDClass();

				if(_elementXDClass != null){
					defaultFrm = _elementXDClass.getDefaultXDForm();
					detailFrm = _elementXDClass.getDetailXDForm();
				}

				if(defaultFrm != null){
					defFormStr = defaultFrm.getLabel();
				}
				if(detailFrm != null){
					detailFormStr = detailFrm.getLabel();
				}
				if (DiscoveryConstants.DEBUG)
					System.out.println(" defFormStr : " + defFormStr + " : detailFormStr : " + detailFormStr);

				boolean singleListMode =false;
				if(DiscoveryConstants.SINGLE_LIST_MODE)
					singleListMode = true;
	 			// The column display chosen in the request, empty if absent; matching either form
	 			// label leaves Change supplier, Add to list and Check prices with null actions.
	 			String colDisp = i2Request.Form().getString("myColDispList","");
				CommonFunc.debug("CBL : colDisp ==== "+colDisp);
				int noOfRows = 0;
				buttonsVec = new ArrayList();

					boolean personalList = true;
					List myList = null;

					// If reading the current list fails, the exception is printed and personalList
					// stays true, so the personal-list buttons are still offered.
					try
					{
						myList = mm.getListManager(i2Locale).getCurrentList();
						if(myList!=null)
							if (!myList.isPersonal())
								personalList = false;

					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					if(myList != null){
						noOfRows = myList.getNumberOfRows();
					}
					// totalItems keeps the list's own count while noOfRows may be replaced below;
					// Compare and Export test both.
					int totalItems =noOfRows;
					Integer _tempRows = (Integer )i2Page.get("LIST_ITEMSET_LENGTH");

					// a row count stored on the page overrides the list's own count
					if (_tempRows != null)
						noOfRows = _tempRows.intValue();
					// Remove appears only on personal lists and runs only when there are rows.
					if (personalList)
					{
						if (noOfRows > 0)
						{

							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_REMOVE",""), "JavaScript:showListDialog(310);"));
						}
						else
						{
								buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_REMOVE",""), null));
						}
					}
					try
					{
						if (mm.getListManager(i2Locale).getCurrentList()!=null)
							listType = mm.getListManager(i2Locale).getCurrentList()._typeObj;
						// Change supplier needs a personal list whose type is an internal item
						// list or any reference list; with no rows it gets a null action.
						if (DiscoveryConstants.SHOW_CHANGE_SUPPLIER_IN_LIST_DETAILS && personalList && sup != null && listType != null)
						{
							if((CommonUtils.isItemContentType(listType._contentType)&&listType._sourceType.equals("INTERNAL"))||listType._sourceType.equals(DiscoveryConstants.REFERENCE))
							{
								if (noOfRows > 0){

							if(colDisp.equals(detailFormStr) || colDisp.equals(defFormStr))
								buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CHANGE_SUPPLIER",""),null));
							else
								buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CHANGE_SUPPLIER",""),"javaScript:changeSupplier();"));
				}
				else
					buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CHANGE_SUPPLIER",""),null));
					}
						}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
					// With this flag on, Add to list is also offered on shared lists as long as
					// single-list mode is off; with the flag off, the list must also be personal.
					// Either way it runs only with rows and when the display matches neither form
					// label.
					if(DiscoveryConstants.ENABLE_ADD_TO_PERSONAL_LIST_FROM_SHARED_LIST){
						if(!singleListMode){
							 if (noOfRows > 0){
							 			if(colDisp.equals(detailFormStr) || colDisp.equals(defFormStr))
							 				buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ADD_TO_LIST",""), null));
							 			else
							 				buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ADD_TO_LIST",""), "JavaScript:addToList(312);"));

							 }
							 else
								 	buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ADD_TO_LIST",""), null));
							        }
								}
								else{
										if(!singleListMode && personalList)
												if (noOfRows > 0){
														if(colDisp.equals(detailFormStr) || colDisp.equals(defFormStr))
																buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ADD_TO_LIST",""), null));
														else
																buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ADD_TO_LIST",""), "JavaScript:addToList(312);"));
											}
												else
																buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_ADD_TO_LIST",""), null));

								}

						// Example: a 5-row list whose page count is 1 and with no selections gets
						// Compare with a null action; with 2 selections it gets CompareClicked. A
						// list whose own count is 1 or less never gets the action.
						if((noOfRows > 1 || totalSelections >0) && totalItems>1)
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_COMPARE",""), "JavaScript:CompareClicked();"));
						else
								buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_COMPARE",""), null));

						if (personalList)
						{
							try
							{
								ListType listType = mm.getListManager(i2Locale).getCurrentList()._typeObj;
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}

						// Export on a list needs at least one item in the list and either rows or
						// selections.
						if(DiscoveryConstants.ENABLE_EXPORT && (noOfRows > 0 || totalSelections > 0) && totalItems > 0)
								{
									HTMLButton htmlBut =
												htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_EXPORT",""), "javascript:void i2uiShowMenu('export');");
									htmlBut.setHasDropDown(true);
									buttonsVec.add(htmlBut);
								}




						 // Check prices is skipped for company lists and requires the session's
						 // source type, not the list's, to be INTERNAL.
						 if (mm.getCurrentScreenID() == 3 && !(mm.getListContentType().equals("COMPANY")))
								{
								  if (DiscoveryConstants.ENABLE_CHECK_PRICING)
									  {
										if(DiscoveryConstants.ENABLE_PRICING && sourceType.equals("INTERNAL"))
													{
															if(noOfRows > 0)
															{
																		if(colDisp.equals(detailFormStr) || colDisp.equals(defFormStr))
																	 			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CHECK_PRICES",""), null));
																	  	else
																	 			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CHECK_PRICES",""), "JavaScript:checkPrices();"));
															}
															else
																		buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CHECK_PRICES",""), null));

										 			}
									  }
								}

								// This runs after the try blocks and outside them, so it needs a
								// current list; a list without a type gets no Refresh prices.
								ListType listType = mm.getListManager(i2Locale).getCurrentList()._typeObj;
								if(DiscoveryConstants.ENABLE_REFRESH_PRICE && personalList && listType != null &&
								((CommonUtils.isItemContentType(listType._contentType)&&
								listType._sourceType.equals("INTERNAL"))||listType._sourceType.equals(DiscoveryConstants.REFERENCE)))
								{
								if(noOfRows > 0
								)
								{
									// Unlike the earlier steps, this test uses the literal display
									// names DEFAULT and DETAIL rather than the form labels.
									if(colDisp.equals("DEFAULT") || colDisp.equals("DETAIL"))
										buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_REFRESH_PRICES",""), null));
									else
										buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_REFRESH_PRICES",""), "JavaScript:refreshPrices();"));
								}
								else
										buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_REFRESH_PRICES",""),null));
								}


				}
				else if (mm.getCurrentScreenID() == 4 )
				{
							buttonsVec = new ArrayList();
							int listCount = mm.getListManager(i2Locale).getListCount();

						// When the page marks that no list exists, the list-management buttons
						// still appear but all with null actions, and Share is included regardless
						// of groups.
						if(i2Page.getString("NO_LIST_EXIST","NO").equals("YES"))
						{
	                        			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_SAVE_AS",""), null));
	                        			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_MERGE",""), null));
	                        			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_RENAME",""), null));
	                        			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_DELETE",""), null));
	                        			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_SHARE",""), null));

							if((DiscoveryConstants.ENABLE_EXPORT))
								{
									HTMLButton htmlBut =
										htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_EXPORT",""), null);
									buttonsVec.add(htmlBut);
								}


						}
						else
						{
	                        			buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_SAVE_AS",""), "JavaScript:showListDialog(301);"));
	                        			// Merge needs a second list, so with exactly one list it
	                        			// gets a null action.
	                        			if(listCount == 1)
			 				buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_MERGE",""), null));
			 			else
									buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_MERGE",""), "javaScript:showListDialog(302);"));

									buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_RENAME",""), "JavaScript:showListDialog(303);"));
									buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_DELETE",""), "JavaScript:showListDialog(304);"));

										// Share appears only when a group is available to share
										// with.
										if(mm.getListManager(i2Locale).isGroupAvailable())
										{
											buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_SHARE",""), "JavaScript:showListDialog(305);"));
										}
									if((DiscoveryConstants.ENABLE_EXPORT))
									{
									HTMLButton htmlBut =
										htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_EXPORT",""), "javascript:exportData('ALL',330);");
									buttonsVec.add(htmlBut);
									}

							}
							// Create new is added in both cases, so a user with no lists can still
							// make one.
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CREATE_NEW",""), "JavaScript:showListDialog(306);"));
				}

				else if ( _screenId == 9 || _screenId == 55 || _screenId == 34)
				{
					// Only screen 9 reads supplier data from the page, and it gets OK only when
					// that data exists; screens 55 and 34 always get OK, and Cancel is added on
					// all three.
					HTMLResults _htmlResults = null;
					if(_screenId == 9)
						_htmlResults = (HTMLResults)i2Page.get("SUPPLIER_DATA");

					buttonsVec = new ArrayList();
					if(_screenId==9)
					{
						if(_htmlResults!=null)
							buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_OK",""), "JavaScript:altSupplierOkClicked();"));
					}
					else
					{
						buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_OK",""), "JavaScript:altSupplierOkClicked();"));
					}
					buttonsVec.add(htmlfac.newHTMLButton(i2Locale.Text().getString("BTN_CANCEL",""), "JavaScript:altSupplierCancelClicked();"));
				}

				// When no branch matched, buttonsVec is null and the page is left untouched, the
				// same as for an empty list.
				if(buttonsVec != null && buttonsVec.size() > 0 )
					i2Page.set("COMMON_BUTTONS_ARRAY_LIST",buttonsVec);


			}

}
