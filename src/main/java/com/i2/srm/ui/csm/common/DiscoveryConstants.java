/*
 * Constants shared by the catalog screens: feature switches, page template names, content and
 * source type names, integration operation names and size limits. All of them are static final
 * primitives or strings, so they are compile-time constants. Java copies such values into every
 * class that reads them, so after changing a value those classes must be rebuilt as well, or they
 * keep the old one.
 */
package com.i2.srm.ui.csm.common;

/**
 * Settings and names shared by the catalog screens: feature switches, page templates,
 * content and source types, integration operations and sizes.
 */
public class DiscoveryConstants {
    public static final boolean DEBUG = false;

    // Features
    public static final boolean ENABLE_ADD_TO_PERSONAL_LIST_FROM_SHARED_LIST = true;
    public static final boolean ENABLE_CHECK_PRICING = true;
    public static final boolean ENABLE_PRICING = true;
    public static final boolean ENABLE_EDIT = true;
    public static final boolean ENABLE_EXPORT = true;
    public static final boolean ENABLE_ITEM_SUBMIT = true;
    public static final boolean ENABLE_REFRESH_PRICE = true;
    public static final boolean ENABLE_RESULT_SUBMIT = true;
    public static final boolean ENABLE_SHORT_RESPONSE_URL = true;
    public static final boolean ENABLE_WORKFLOW = true;
    public static final boolean SHOW_BUYER_SITES = true;
    public static final boolean SHOW_CHANGE_SUPPLIER_IN_ITEM_DETAILS = true;
    public static final boolean SHOW_CHANGE_SUPPLIER_IN_LIST_DETAILS = true;
    public static final boolean SHOW_ITEM_DETAILS_ALL_MFR = true;
    public static final boolean SHOW_ITEM_DETAILS_ALL_MFR_ITEM = true;
    public static final boolean SHOW_ITEM_DETAILS_QUALIFIED_MFR = true;
    public static final boolean SHOW_ITEM_DETAILS_QUALIFIED_MFR_ITEM = true;
    /**
     * With SINGLE_LIST_MODE below, this is one of the two feature switches here set to false;
     * every other switch in this group is true.
     */
    public static final boolean SHOW_SUPPLIER_ALTERNATES_ONLY = false;
    public static final boolean SINGLE_LIST_MODE = false;

    // Pages
    public static final String ADD_TO_CLIPBOARD = "ADD_TO_CLIPBOARD";
    public static final String ALTERNATE_MANUFACTURER_TEMPLATE = "ALTERNATE_MANUFACTURER_TEMPLATE";
    public static final String ALTERNATE_SUPPLIER_TEMPLATE = "ALTERNATE_SUPPLIER_TEMPLATE";
    public static final String ALT_SITE_TEMPLATE = "ALT_SITE_TEMPLATE";
    public static final String ITEM_DETAILS_TEMPLATE = "ITEM_DETAILS_TEMPLATE";
    public static final String LIST_DUMMY_TEMPLATE = "LIST_DUMMY_TEMPLATE";
    public static final String MAINFRAME_TEMPLATE = "MAINFRAME_TEMPLATE";
    /**
     * The constant's name differs from its value: the starting page is the HOME_TEMPLATE template.
     */
    public static final String STARTING_PAGE = "HOME_TEMPLATE";

    // Content and source types
    public static final String COMPANY = "COMPANY";
    /**
     * CommonUtils.isItemContentType accepts this exact value as an item type.
     */
    public static final String ITEMS = "ITEMS";
    /**
     * Ends in "_ITEM", so CommonUtils.isItemContentType also counts it as an item type through the
     * suffix test.
     */
    public static final String MANUFACTURER_ITEM = "MANUFACTURER_ITEM";
    public static final String REFERENCE = "REFERENCE";

    // Integration operations
    public static final String CREATE = "CREATE";
    public static final String SEARCH = "SEARCH";
    public static final String VALIDATE = "VALIDATE";
    public static final String VIEW = "VIEW";

    /** Namespace of the integration message; empty for none. */
    public static final String SYSTEM = "";
    public static final String DEFAULT_VIEW_MANU_TAB_INT_ITEM_DET = "ITEM_DETAILS_ALL_MFR";
    public static final String TBL_SEARCH_PATTERN_HEADERS = "TBL_SEARCH_PATTERN_HEADERS";
    public static final String TEMPORARY_LIST_PREFIX = "TEMP_";

    public static final int MAX_BATCH_SIZE = 100;
    public static final int MAX_ITEMS_COUNT = 15;
}
