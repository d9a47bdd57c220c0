package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.xdapi.XDItemSet;

/**
 * A paged display of an item set on an item details sub-screen.
 */
public class CommonResultDisplay {
    private ModelManager _mm;
    private XDItemSet _itemSet;
    private int _currentScreenId;
    private boolean _isFromSubScreen;
    private String _nextJsFn;
    private String _prevJsFn;
    private boolean _isNextClicked;
    private boolean _isPrevClicked;

    public CommonResultDisplay(ModelManager mm, XDItemSet itemSet) {
        _mm = mm;
        _itemSet = itemSet;
    }

    public void setCurrentScreenId(int screenId) {
        _currentScreenId = screenId;
    }

    public void setIsFromSubScreen(boolean fromSubScreen) {
        _isFromSubScreen = fromSubScreen;
    }

    public void setNextJsFn(String js) {
        _nextJsFn = js;
    }

    public void setPrevJsFn(String js) {
        _prevJsFn = js;
    }

    public void setIsNextClicked(boolean clicked) {
        _isNextClicked = clicked;
    }

    public void setIsPrevClicked(boolean clicked) {
        _isPrevClicked = clicked;
    }
}
