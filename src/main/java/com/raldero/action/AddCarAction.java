/*
 * Stores the Car found under the "CAR" param through RaldeRoManager.addCar, then signals
 * completion through a callback whose onFinish carries no data.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Car;
import com.raldero.manager.RaldeRoManager;

import java.util.Map;

public class AddCarAction extends BaseAction<AddCarAction.IAddCarCallBack>{

	private RaldeRoManager mRaldeRoManager;
	/**
	 * Callback for this action. onFinish takes no arguments and is reached only when addCar
	 * returns normally, because an exception skips it.
	 */
	public interface IAddCarCallBack extends IBaseAction.ICallBack{
		public void onFinish();
	}

	@Override
	protected void onExecute(Context context,Map<String,Object> params,IAddCarCallBack callBack)throws Exception{
		// A null context or callback, or params that HOUtils.isEmpty reports as empty, fails
		// before any manager work.
		if(context == null || HOUtils.isEmpty(params) || callBack == null){
			throw new IllegalArgumentException();
		}
		Car car = (Car)params.get("CAR");
		getRaldeRoManager().addCar(context,car);
		callBack.onFinish();
	}
	
	public RaldeRoManager getRaldeRoManager(){
		if(mRaldeRoManager == null){
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}

}
