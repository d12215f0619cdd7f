/*
 * Runs a two-slot, side-by-side comparison of models. At start the slots fill from the
 * application-wide compare list: the first entry goes to the original slot, and the second goes to
 * the compare slot when the list holds two. Later the slots fill from broadcasts. Filling a slot
 * takes the slot's previous model off the shared list, shows the new model's image and name, then
 * requests its detail rows. Each detail response is matched by model ID to one column of
 * ModelsCompareAdapter and applied through mHandler. Delete buttons clear a column, and detail
 * rows open dealer, model tab or calculator pages.
 */
package com.raldero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.action.CollectionSearchByIDAction;
import com.raldero.action.ModelsDetailRequestAction;
import com.raldero.adapter.ModelsCompareAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Models;
import com.raldero.data.ModelsDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows two models side by side in an "original" slot and a "compare" slot. Models are picked on
 * BrandPage and arrive through the "com.raldero.models.compare" broadcast.
 */
public class ModelsComparePage extends BasePage {
	
	private ListView mModelsCompareList;
	private ModelsCompareAdapter mModelsCompareAdapter;
	
	private ImageView mOriginalModelsImage;
	private ImageView mCompareModelsImage;
	
	private TextView mOriginalModelsName;
	private TextView mCompareModelsName;
	
	/**
	 * Models shown in each slot. setOriginalModels and setCompareModels read the old value so they
	 * can take it off the shared compare list before replacing it.
	 */
	private Models mOriginalModels;
	private Models mCompareModels;
	
	private View mOriginalImage;
	private View mCompareImage;
	
	/**
	 * Whether rows identical in both columns are shown. hideSameParameter toggles it, and the
	 * broadcast receiver forces it back to true when a new model arrives.
	 */
	private boolean isShowSameData = true;
	
	private ImageView mOriginalDelBtn;
	private ImageView mCompareDelBtn;
	
	/**
	 * IDs of the models in each slot. They route detail responses to a column and reject a picked
	 * model that is already on the page. The delete buttons set them to null, while the Models
	 * fields keep their values.
	 */
	private String originalModelsId;
	private String compareModelsId;
	
	/**
	 * Names sent to the calculator page as MODELS_NAME, chosen by the column of the clicked row.
	 */
	private String originalModelsName;
	private String compareModelsName;
	
	@Override
	public void initUI() {
		setContentView(R.layout.models_compare_page);
		 
		showCommonTitle(getString(R.string.models_compare_title));
		// The slot images also act as pickers: tapping one opens BrandPage for that slot.
		mOriginalImage = findViewById(R.id.originalImage);
		mOriginalImage.setOnClickListener(mOriginalModelsSelectorClickListener);
		mCompareImage = findViewById(R.id.compareImage);
		mCompareImage.setOnClickListener(mCompareModelsSelectorClickListener);
		
		
		// Both delete buttons share one listener, which tells them apart by view ID.
		mOriginalDelBtn = (ImageView)findViewById(R.id.original_del_btn);
		mOriginalDelBtn.setOnClickListener(DelClickListener);
		mCompareDelBtn = (ImageView)findViewById(R.id.compare_del_btn);
		mCompareDelBtn.setOnClickListener(DelClickListener);
		
		mOriginalModelsImage = (ImageView)findViewById(R.id.originalImage);
		mCompareModelsImage = (ImageView)findViewById(R.id.compareImage);
		
		mOriginalModelsName = (TextView)findViewById(R.id.original_models_name); 
		mCompareModelsName = (TextView)findViewById(R.id.compare_models_name); 
		
		mModelsCompareAdapter = new ModelsCompareAdapter(this);
		
		mModelsCompareList = (ListView)findViewById(R.id.modelsCompareList);
		mModelsCompareList.setAdapter(mModelsCompareAdapter);
		mModelsCompareList.setVerticalScrollBarEnabled(false);
		mModelsCompareList.requestFocus();
	}
	
	@Override
	public void initData() {
		
		// With one entry only the original slot fills. With a null or empty list, the adapter
		// still gets empty data and the row click listener.
		int compareSize = AppApplication.getCompareSize();
		List<Models> mCompares = AppApplication.getCompareList();
		
		if (mCompares != null && !mCompares.isEmpty()) {
			// Passing the Models object itself takes the branch in setOriginalModels that renders
			// at once instead of looking the model up by ID.
			setOriginalModels(mCompares.get(0),mCompares.get(0).getId());
			if (compareSize == 2) {
				setCompareModels(mCompares.get(1), mCompares.get(1).getId());
			}
		}else{
			mModelsCompareAdapter.setData(null,null,false,null);
			mModelsCompareAdapter.setItemClickListener(OnItemClickListener);
		}
		
		updateShowHelpInfo(R.drawable.help_compare_tip, "help_compare_tip");
		
		// The receiver is registered for the page's whole life so picks made on BrandPage reach
		// it; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter("com.raldero.models.compare");
		registerReceiver(mModelsCompareBroadcastReceiver, filter);
	}
	
	
	/**
	 * With a Models object the slot renders at once. With null, the model is looked up by modelsID
	 * through CollectionSearchByIDAction and rendered via mHandler once a non-null MODELS result
	 * arrives. A failed or empty lookup leaves the screen unchanged.
	 */
	private void setOriginalModels(Models temp,String modelsID){
		
		// Taking the previous occupant off the shared compare list keeps that list in step with
		// the slots; the broadcast receiver adds the new model after this call returns.
		if (mOriginalModels != null) {
			AppApplication.removeCompare(mOriginalModels);
		}
		
		if (temp != null) {
			mOriginalModels = temp;
			initOriginalModels();
		}else {
			Map<String, Object> params = new HashMap<String, Object>();
			
			params.put("ID", modelsID);
			params.put("compare_data", true);
			ActionController.post(this, CollectionSearchByIDAction.class, params, new IBaseAction.IFinishCallBack() {

				@Override
				public void onFinish(Map<String, Object> resultMap) {
					mOriginalModels = (Models) resultMap.get("MODELS");
					if (mOriginalModels != null) {
						// Rendering is posted to mHandler instead of running inside the action
						// callback.
						mHandler.post(new Runnable() {
							
							@Override
							public void run() {
								initOriginalModels();
							}
						});
					}
				}

				@Override
				public void onFailure(int resourceID) {
					
				}
			}, true);
		}
	} 
	
	/**
	 * Records the slot's ID and name, shows the name, starts the image load and requests detail
	 * rows. originalModelsId must be set before requestModelsDetail so the response can be matched
	 * to this column.
	 */
	private void initOriginalModels(){
		
			String imagePath = mOriginalModels.getImage();
			String modelsName = mOriginalModels.getName();
			
			originalModelsId = mOriginalModels.getId();
			originalModelsName = modelsName;
			// The tag holds the most recently requested path. The load callback compares against
			// it, so a late image for a model that has since been replaced is dropped. The delete
			// button is made visible only here, once a matching image arrives.
			mOriginalModelsImage.setTag(imagePath);
			if (!HOUtils.isEmpty(imagePath)) {
				ImageLoader.getInstance().loadDrawable(imagePath,new ImageLoader.OnImageLoadListener(){

				@Override
				public void onImageLoaded(Drawable drawable,String imageNewPath) {
					String imagePath = (String)mOriginalModelsImage.getTag();
					if (!HOUtils.isEmpty(imagePath) && imagePath.equals(imageNewPath)) {
						mOriginalModelsImage.setImageDrawable(drawable);
						mOriginalDelBtn.setVisibility(View.VISIBLE);
					}
					
				}
			});
			}
			mOriginalModelsName.setText(modelsName);
			requestModelsDetail(originalModelsId);
	}
	
	/**
	 * Mirrors setOriginalModels for the compare slot, with the same ID lookup when temp is null.
	 */
	private void setCompareModels(Models temp,String modelsID){
		if (mCompareModels != null) {
			AppApplication.removeCompare(mCompareModels);
		}
		
		if (temp != null) {
			mCompareModels = temp;
			initCompareModels();
		}else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ID", modelsID);
			params.put("compare_data", true);
			ActionController.post(this, CollectionSearchByIDAction.class, params, new IBaseAction.IFinishCallBack() {

				@Override
				public void onFinish(Map<String, Object> resultMap) {
					mCompareModels = (Models) resultMap.get("MODELS");
					if (mCompareModels != null) {
						mHandler.post(new Runnable() {
							
							@Override
							public void run() {
								initCompareModels();
							}
						});
					}
				}

				@Override
				public void onFailure(int resourceID) {
					
				}
			}, true);
		}
	}
	
	/**
	 * Mirrors initOriginalModels for the compare slot; compareModelsId is set before the detail
	 * request so the response is routed here.
	 */
	private void initCompareModels(){
		String imagePath = mCompareModels.getImage();
		String modelsName = mCompareModels.getName();
		
		compareModelsId = mCompareModels.getId();
		compareModelsName = modelsName;
		
		mCompareModelsImage.setTag(imagePath);
		if (!HOUtils.isEmpty(imagePath)) {
			ImageLoader.getInstance().loadDrawable(imagePath, new ImageLoader.OnImageLoadListener(){

				@Override
				public void onImageLoaded(Drawable drawable,String imageNewPath) {
					String imagePath = (String) mCompareModelsImage.getTag();
					if (!HOUtils.isEmpty(imagePath) && imagePath.equals(imageNewPath)) {
						mCompareModelsImage.setImageDrawable(drawable);
						mCompareDelBtn.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		mCompareModelsName.setText(modelsName);
		requestModelsDetail(compareModelsId);
	}

	/**
	 * Fetches one model's detail rows for the current city. The response echoes MODELS_ID, and the
	 * adapter gets both current IDs plus a flag naming the filled column. For example, with
	 * originalModelsId "A" and compareModelsId "B", a response for "B" calls setData("A", "B",
	 * false, rows). A failure shows a toast with the returned resource ID.
	 */
	private void requestModelsDetail(String modelsID) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("MODELS_ID", modelsID);
		params.put("CITY_ID", AppApplication.CITYS_ID);
		
		ActionController.post(this, ModelsDetailRequestAction.class, params,
				new IBaseAction.IDefaultCallBack() {

					@Override
					public void onStart() {

					}

					@Override
					public void onFinish(Map<String, Object> resultMap) {
						final Object object = resultMap.get("MODELS_DETAIL_LIST");
						Object mModelsID = resultMap.get("MODELS_ID");
						// A result goes to the original column only when its MODELS_ID equals
						// originalModelsId, and to the compare column only when it equals compareModelsId.
						final boolean mISOriginalModels = ((String)mModelsID).equals(originalModelsId);
						// ignore results for a slot that was cleared meanwhile
						if ((mISOriginalModels || ((String)mModelsID).equals(compareModelsId)) && object != null) {
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									mModelsCompareAdapter.setData(originalModelsId,compareModelsId,mISOriginalModels,(List<ModelsDetail>) object);
									mModelsCompareAdapter.setItemClickListener(OnItemClickListener);
								}
							});
						}
					}

					@Override
					public void onFailure(final int fResourceID) {
						mHandler.post(new Runnable() {
							
							@Override
							public void run() {
								showToast(fResourceID);
							}
						});
					}
				}, true);
	}
	
	/**
	 * Opens BrandPage in compare mode. MODELS_COMPARE_ORIGINAL marks the pick as being for the
	 * original slot, and the receiver reads an extra of the same name to choose the slot.
	 */
	private final View.OnClickListener mOriginalModelsSelectorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ModelsComparePage.this ,BrandPage.class);
			intent.putExtra("MODELS_COMPARE", true);
			intent.putExtra("MODELS_COMPARE_ORIGINAL", true);
			startActivity(intent);
		}
	};
	
	private final View.OnClickListener mCompareModelsSelectorClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ModelsComparePage.this,BrandPage.class);
			intent.putExtra("MODELS_COMPARE", true);
			intent.putExtra("MODELS_COMPARE_ORIGINAL", false);
			
			startActivity(intent);
		}
	};
	
	/**
	 * Clearing a slot empties its adapter column, image and name. It also hides its delete button,
	 * removes the model from the shared compare list and nulls the slot ID, so the same model can
	 * be picked again without the duplicate toast.
	 */
	private final View.OnClickListener DelClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.original_del_btn) {
				// setData runs before originalModelsId is nulled, so the adapter still receives
				// the current IDs along with a null row list for the original column.
				mModelsCompareAdapter.setData(originalModelsId,compareModelsId,true,null);
				mOriginalModelsImage.setImageDrawable(null);
				mOriginalModelsName.setText("添加对比车型");
				mOriginalDelBtn.setVisibility(View.GONE);
				AppApplication.removeCompare(mOriginalModels);
				originalModelsId = null;
			}else if (vID == R.id.compare_del_btn) {
				mModelsCompareAdapter.setData(originalModelsId,compareModelsId,false,null);
				mCompareModelsImage.setImageDrawable(null);
				mCompareModelsName.setText("添加对比车型");
				mCompareDelBtn.setVisibility(View.GONE);
				AppApplication.removeCompare(mCompareModels);
				compareModelsId = null;
			}
		}
	};
	
	private final View.OnClickListener OnItemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// tag format: "<position>_<isOriginal>"
			String[] strs = v.getTag().toString().split("_");
			boolean mISOriginalModels = Boolean.parseBoolean(strs[1]);
			// The tag's position and column select the row. Rows with showType 1 go to a dealer or
			// model page, showType 2 goes to the calculator, and other types do nothing.
			ModelsDetail mDetailTemp = (ModelsDetail) mModelsCompareAdapter.getItem(Integer.parseInt(strs[0]),mISOriginalModels);
			if (mDetailTemp.getShowType() == 1) {
				toDealer(mISOriginalModels, mDetailTemp.getDealerId());
			} else if (mDetailTemp.getShowType() == 2) {
				toCarComputing(mISOriginalModels,mDetailTemp
						.getValue());
			}
		}
	};
	
	/**
	 * A model already in either slot is rejected with a toast: tip2 when it is picked for the slot
	 * it already fills, the other tip when it sits in the opposite slot. Otherwise it replaces the
	 * chosen slot's model, joins the shared compare list and brings hidden identical rows back.
	 */
	private BroadcastReceiver mModelsCompareBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// When the extra is absent, the pick goes to the original slot.
			boolean mISOriginalModels = intent.getBooleanExtra("MODELS_COMPARE_ORIGINAL",true);
			Models models = (Models) intent.getParcelableExtra("MODELS");
			
			String newId = models.getId();
			
			if (newId.equals(originalModelsId) || newId.equals(compareModelsId)) {
				
				if (newId.equals(originalModelsId) && mISOriginalModels) {
					showToast(R.string.models_compare_tip2);
				} else if(newId.equals(compareModelsId) && !mISOriginalModels) {
					showToast(R.string.models_compare_tip2);
				} else {
					showToast(R.string.models_compare_tip);
				}
				
			} else {
				if (mISOriginalModels) {
					setOriginalModels(models,newId);
				}else {
					setCompareModels(models,newId);
				}
				
				// Hidden identical rows are restored so a new pair starts with every row visible.
				if (!isShowSameData) {
					mModelsCompareAdapter.show();
					isShowSameData = true;
				}
				AppApplication.addCompare(models);
			}
		}
	};
	
	/**
	 * An empty dealer ID opens the model tab page at position 1 for the clicked column's model.
	 * Otherwise the dealer's detail page opens.
	 */
	private void toDealer(boolean mISOriginalModels, String dealerId) {

		if (HOUtils.isEmpty(dealerId)) {
			Intent intent = new Intent(this, ModelsTabPage.class);
			if (mISOriginalModels) {
				intent.putExtra("MODELS", mOriginalModels);
				intent.putExtra("SERIES_ID", mOriginalModels.getSeriesId());
			}else {
				intent.putExtra("MODELS", mCompareModels);
				intent.putExtra("SERIES_ID", mCompareModels.getSeriesId());
			}
			intent.putExtra("POSITION", 1);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, DealerDetailPage.class);
			intent.putExtra("dealerId", dealerId);
			startActivity(intent);
		}

	}

	/**
	 * Opens the calculator only for a real price. The values "0", "0.0" and "-" mean no price, and
	 * the tap does nothing. The name sent matches the clicked column.
	 */
	public void toCarComputing(boolean mISOriginalModels,String companyPrice) {
		if (!companyPrice.equals("0") && !companyPrice.equals("-")
				&& !companyPrice.equals("0.0")) {
			Intent intent = new Intent(this, CalculatorPage.class);
			intent.putExtra("MODELS", true);
			intent.putExtra("MODELS_NAME", mISOriginalModels ? originalModelsName : compareModelsName);
			intent.putExtra("BARE_PRICE", companyPrice);
			startActivity(intent);
		}
	}
	
	/**
	 * Toggles the rows that are identical in both columns. It does nothing until the adapter
	 * reports it can compare, and isShowSameData flips only when the toggle ran.
	 */
	public void hideSameParameter(View view) {
		if (mModelsCompareAdapter != null && mModelsCompareAdapter.canCompare()) {
			if (isShowSameData) {
				mModelsCompareAdapter.hide();
			}else {
				mModelsCompareAdapter.show();
			}
			isShowSameData = !isShowSameData;
		}
	}
	
	/**
	 * Pairs with the registration in initData.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mModelsCompareBroadcastReceiver);
	}
}
