/*
 * Inherits all behavior from DealerPageItemClickListener, passing CarModelActivity as the
 * activity.
 */
package com.raldero;

/**
 * A dealer of the model opens the dealer's page.
 */
class CarModelItemClickListener extends DealerPageItemClickListener {

	CarModelItemClickListener(CarModelActivity activity) {
		super(activity);
	}
}
