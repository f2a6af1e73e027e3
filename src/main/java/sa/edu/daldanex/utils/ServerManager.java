/*
 * Converts between JSON and objects with Gson and builds the request headers sent to the server.
 * Header builders read the stored token from PrefManager, the device identifier from Utils.getIMEI
 * and the language from LanguageManager. They return these either as a JSONObject or as a string
 * map. The non-public variants use the real token and omit it when empty; the public ones use
 * getpublicAccessToken, which substitutes a placeholder. The Text variants add a ResponseType
 * entry set to text.
 */
package sa.edu.daldanex.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sa.edu.daldanex.application.AppController;

public class ServerManager {
    /**
     * Returns null instead of throwing when data is not valid JSON for tClass; the error is only
     * logged, so callers must check for null.
     */
    public static <T> T deSerializeStringToObject(String data, Class<T> tClass) {
        Gson gson = new Gson();
        T object = null;
        try {
            object = gson.fromJson(data, tClass);
        } catch (Exception e) {
            Log.e("Test", e.toString());
        }
        return object;
    }

    public static String serializeObjectToString(Object object) {
        //Object to String
        Gson gson = new Gson();
        // Gson's default settings apply, so null fields of object are left out of the JSON.
        return gson.toJson(object);
    }

    /**
     * Returns null if Gson fails on the map; the exception is only logged.
     */
    public static String serializeMap(Map map) {
        String result = null;
        try {
            Gson gson = new Gson();
            result = gson.toJson(map, Map.class);
        }catch (Exception ex){
            Log.e("Test", ex.toString());
        }
        return result;
    }

    /**
     * Adds token only when a non-empty token is stored, so a header built before login carries
     * only the device and language entries.
     */
    public static JSONObject getHeader() {
        JSONObject header = new JSONObject();
        try {
            if (PrefManager.newInstance().getAccessToken() != null
                    && !PrefManager.newInstance().getAccessToken().isEmpty()
                    ) {
                header.put("token", PrefManager.newInstance().getAccessToken());
            }
            header.put("mIP ", Utils.getIMEI(AppController.getContext()));
            header.put("lang ", LanguageManager.getUsedLanguage(AppController.getContext()));

            Log.i("mIP", Utils.getIMEI(AppController.getContext()));
            Log.i("lang", LanguageManager.getUsedLanguage(AppController.getContext()));

        } catch (JSONException e) {
            // On JSONException the header built so far is still returned after the stack trace is
            // printed.
            e.printStackTrace();
        }
        return header;
    }

    public static JSONObject getPublicHeader() {
        JSONObject header = new JSONObject();
        try {
            // getpublicAccessToken falls back to a placeholder when nothing is stored, so this
            // check passes and a token entry is added even before login.
            if (PrefManager.newInstance().getpublicAccessToken() != null
                    && !PrefManager.newInstance().getpublicAccessToken().isEmpty()
                    ) {
                header.put("token", PrefManager.newInstance().getpublicAccessToken());
            }
            header.put("mIP ", Utils.getIMEI(AppController.getContext()));
            header.put("lang ", LanguageManager.getUsedLanguage(AppController.getContext()));
            header.put("ResponseType ", "text");
            Log.i("mIP", Utils.getIMEI(AppController.getContext()));
            Log.i("lang", LanguageManager.getUsedLanguage(AppController.getContext()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    /**
     * Builds the same entries as getPublicHeader and also logs the ResponseType value.
     */
    public static JSONObject getPublicTextHeader() {
        JSONObject header = new JSONObject();
        try {
            if (PrefManager.newInstance().getpublicAccessToken() != null
                    && !PrefManager.newInstance().getpublicAccessToken().isEmpty()
                    ) {
                header.put("token", PrefManager.newInstance().getpublicAccessToken());
            }
            header.put("mIP ", Utils.getIMEI(AppController.getContext()));
            header.put("lang ", LanguageManager.getUsedLanguage(AppController.getContext()));
            header.put("ResponseType ", "text");
            Log.i("mIP", Utils.getIMEI(AppController.getContext()));
            Log.i("lang", LanguageManager.getUsedLanguage(AppController.getContext()));
            Log.i("ResponseType", "text");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    /**
     * Map form of the header; token is included only when a non-empty token is stored, while mIp
     * and lang are always added.
     */
    public static HashMap<String, String> getHeaderMap() {
        HashMap<String, String> headersMap = new HashMap<>();
        if (PrefManager.newInstance().getAccessToken() != null
                && !PrefManager.newInstance().getAccessToken().isEmpty()
                ) {
            headersMap.put("token", PrefManager.newInstance().getAccessToken());
        }
        headersMap.put("mIp", Utils.getIMEI(AppController.getContext()));
        headersMap.put("lang", LanguageManager.getUsedLanguage(AppController.getContext()));
        return headersMap;
    }

    /**
     * Same entries as getHeaderMap plus ResponseType set to text.
     */
    public static HashMap<String, String> getTextHeaderMap() {
        HashMap<String, String> headersMap = new HashMap<>();
        if (PrefManager.newInstance().getAccessToken() != null
                && !PrefManager.newInstance().getAccessToken().isEmpty()
                ) {
            headersMap.put("token", PrefManager.newInstance().getAccessToken());
        }
        headersMap.put("mIp", Utils.getIMEI(AppController.getContext()));
        headersMap.put("lang", LanguageManager.getUsedLanguage(AppController.getContext()));
        headersMap.put("ResponseType", "text");
        return headersMap;
    }


    /**
     * Puts token without a check, since getpublicAccessToken yields either the stored token or the
     * placeholder.
     */
    public static HashMap<String, String> getpublicHeaderMap() {
        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("token", PrefManager.newInstance().getpublicAccessToken());
        headersMap.put("mIp", Utils.getIMEI(AppController.getContext()));
        headersMap.put("lang", LanguageManager.getUsedLanguage(AppController.getContext()));
        return headersMap;
    }

    /**
     * Same entries as getpublicHeaderMap plus ResponseType set to text.
     */
    public static HashMap<String, String> getPublicTextHeaderMap() {
        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("token", PrefManager.newInstance().getpublicAccessToken());
        headersMap.put("mIp", Utils.getIMEI(AppController.getContext()));
        headersMap.put("lang", LanguageManager.getUsedLanguage(AppController.getContext()));
        headersMap.put("ResponseType", "text");

        return headersMap;
    }



}
