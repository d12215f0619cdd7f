/*
 * Shows the illegal query layout only; it loads no data.
 */
package com.raldero;

import com.raldero.common.base.BasePage;

public class IllegalQueryPage extends BasePage {
    @Override
    public void initUI() {
        setContentView(R.layout.illegal_query_page);

    }
}
