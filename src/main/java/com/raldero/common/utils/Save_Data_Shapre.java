/*
 * Keeps one CarSerieOfFilt in SharedPreferences. saveCarSerie Java-serializes it, Base64-encodes
 * the bytes and stores the text under the key "oAuth_1" in the preferences file named by temp.
 * loadCarSerie reads that key from the same file name and reverses the steps, so both calls must
 * use the same temp. Both methods go through the Context given to the constructor, not through
 * this activity.
 */
package com.raldero.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldero.bean.CarSerieOfFilt;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class Save_Data_Shapre extends RaldeRoBaseActivity {

         private Context context;
        
         public Save_Data_Shapre(Context context){
             this.context=context;
           
         }
         
         /**
          * 载入选车条件信息
          */
         public CarSerieOfFilt loadCarSerie(String temp){
            // Mode 0 is Context.MODE_PRIVATE. When nothing has been saved, the empty default gives
            // no bytes, the ObjectInputStream constructor fails with an IOException, and the
            // method returns null.
            SharedPreferences saveSpec = context.getSharedPreferences(temp, 0); 
            String cmnts= saveSpec.getString("oAuth_1", ""); 
            byte[] data = org.apache.commons.codec.binary.Base64.decodeBase64(cmnts.getBytes());
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois;
            // Stays null whenever decoding, stream setup or class lookup fails, so callers must
            // handle a null result.
            CarSerieOfFilt carSerie =null;
            try {
                ois = new ObjectInputStream(bais);
                try {
                    carSerie =  (CarSerieOfFilt)ois.readObject();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }  catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } 
             return carSerie;
         }
         
         /**
          * 保存选车条件
          *
          */
        public void saveCarSerie( CarSerieOfFilt carSerie,String temp){
            // Any IOException is dropped without notice, for example when some object in the graph
            // is not Serializable. In that case nothing new is written and the earlier value under
            // "oAuth_1" remains.
            SharedPreferences saveSpec = context.getSharedPreferences(temp, 0); 
            ByteArrayOutputStream baos = new ByteArrayOutputStream();   
            try {   
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(carSerie);  
                byte [] by = baos.toByteArray();
                String sCmnts= new String(org.apache.commons.codec.binary.Base64.encodeBase64(by)); 
                SharedPreferences.Editor ed = saveSpec.edit();
                ed.putString("oAuth_1", sCmnts); 
                // commit writes to storage synchronously on the calling thread before it returns.
                ed.commit();
            } catch (IOException e) { 
            }   
            
         }
         
}
