/*
 * Adds nothing to the shared dealer click; it only ties the listener to Near4SShopActivity.
 */
package com.raldero;

/**
 * A shop of the list opens the dealer's page.
 */
class DealerListItemClickListener extends DealerPageItemClickListener {

	DealerListItemClickListener(Near4SShopActivity activity) {
		super(activity);
	}
}
