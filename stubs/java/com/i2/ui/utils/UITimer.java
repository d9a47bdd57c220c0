// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

public class UITimer {
}
