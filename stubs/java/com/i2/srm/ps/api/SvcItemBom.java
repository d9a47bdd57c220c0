// Stand-in for the product structure service, which can't be had here: bills of material and where-used.
package com.i2.srm.ps.api;

public class SvcItemBom {
}
