/*
 * Splits byte arrays out of a JSON tree and puts them back. extractBinary builds a new tree where
 * each byte[] becomes an object {_placeholder: true, num: n}, n being that array's index in the
 * caller's attachments list. reinsertBinary walks a decoded tree and swaps such objects for
 * entries of a buffer array, so the two agree only when buffers holds the attachments in list
 * order. A JSONException makes the level that hit it return null rather than a partial result.
 */
package json.packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBinaryExtractor {
    public static final Logger logger = Logger.getLogger(JsonBinaryExtractor.class.getName());

    // Replace byte arrays with numbered placeholder objects and collect them into the list
    public static Object extractBinary(Object obj, ArrayList<byte[]> attachments) {
        if(obj == null){
            return null;
        }

        if(obj instanceof byte[]) {
            byte[] binary = (byte[]) obj;
            JSONObject newObj = new JSONObject();
            try {
                newObj.put("_placeholder", true);
                // The list's current size is the index the binary takes once added below, so the
                // first array gets num 0 and the second num 1.
                newObj.put("num", attachments.size());

            } catch (JSONException e) {
                logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                return null;
            }
            // Added only after the placeholder is built, so a failed put leaves the list and the
            // numbering unchanged.
            attachments.add(binary);
            return newObj;

        } else if(obj instanceof JSONArray) {
            // Arrays and objects are rebuilt rather than edited, so the caller's tree keeps its
            // byte arrays.
            JSONArray newArr = new JSONArray();
            JSONArray arr = (JSONArray) obj;

            for(int l = arr.length(), i = 0; i < l; i++){
                try {
                    newArr.put(i, extractBinary(arr.get(i), attachments));

                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;

                }
            }
            return newArr;

        } else if(obj instanceof JSONObject){
            JSONObject newObj = new JSONObject();
            JSONObject jsonObj = (JSONObject) obj;

            Iterator<?> it = jsonObj.keys();

            while(it.hasNext()){
                String key = (String) it.next();

                try {
                    newObj.put(key, extractBinary(jsonObj.get(key), attachments));

                } catch (JSONException e){
                    logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
            return newObj;

        } else {
            // Strings, numbers, booleans and other leaves pass through unchanged.
            return obj;
        }
    }

    // Replace placeholder objects in place with the buffers they refer to
    public static Object reinsertBinary(Object obj, byte[][] buffers){
        // Unlike extraction, arrays and objects here are updated in place and the same instance is
        // returned.
        if(obj instanceof JSONArray){
            JSONArray arr = (JSONArray) obj;

            for(int l = arr.length(), i = 0; i < l; i++){
                try {
                    arr.put(i, reinsertBinary(arr.get(i), buffers));

                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return arr;

        } else if(obj instanceof JSONObject){
            JSONObject newObj = (JSONObject) obj;

            // optBoolean gives false when the key is missing, so ordinary objects take the else
            // branch.
            if(newObj.optBoolean("_placeholder")){
                int num = newObj.optInt("num", -1);
                // A missing num (-1) or one outside buffers yields null instead of throwing; num 2
                // with three buffers returns buffers[2].
                return 0 <= num && num < buffers.length ? buffers[num] : null;

            } else {
                Iterator<?> it = newObj.keys();

                while (it.hasNext()) {
                    String key = (String) it.next();

                    try {
                        newObj.put(key, reinsertBinary(newObj.get(key), buffers));

                    } catch (JSONException e) {
                        logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                        return null;
                    }
                }
                return newObj;
            }

        } else {
            return obj;
        }
    }
}
