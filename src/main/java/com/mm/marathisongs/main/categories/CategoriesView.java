/*
 * View type for the sub-categories list, adding nothing to BaseDataView.
 */
package com.mm.marathisongs.main.categories;

import com.mm.marathisongs.main.data.baseData.BaseDataView;

public interface CategoriesView extends BaseDataView {


}
