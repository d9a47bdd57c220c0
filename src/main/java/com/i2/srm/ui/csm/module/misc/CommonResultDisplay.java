package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.html.HTMLFactory;

/**
 * A paged display of an item set on an item details sub-screen. A click on next or previous
 * moves the item set to that page.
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

    public void setIsNextClicked(boolean clicked) throws XDException {
        _isNextClicked = clicked;
        if (clicked)
            _itemSet.getNextPage();
    }

    public void setIsPrevClicked(boolean clicked) throws XDException {
        _isPrevClicked = clicked;
        if (clicked)
            _itemSet.getPreviousPage();
    }

    /** The rows of the current page, then the previous and next links. */
    public String toString() {
        try {
            return new HTMLResults(_mm, null, null, _itemSet) + "\n<a href=\"" + HTMLFactory.escape(_prevJsFn)
                + "\">&lt;</a> <a href=\"" + HTMLFactory.escape(_nextJsFn) + "\">&gt;</a>";
        } catch (XDException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
