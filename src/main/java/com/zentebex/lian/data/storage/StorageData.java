/*
 * Persists the token, Isbind, UserId, UserName, NickName, Avatar, Imei, Id, Type and Orderno
 * values, plus an avatar image, in SharedPreferences. Each value lives in its own preferences file
 * named after its key, opened with mode 0 (private). Each setter writes with commit. Each string
 * getter returns "" when the value was never stored or reading fails, so callers never get null
 * from them. The image is kept as a Base64 JPEG string and read back as a Drawable.
 */
package com.zentebex.lian.data.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class StorageData {

    /**
     * commit blocks until the write finishes, so the value is stored when this returns; the lint
     * warning about commit is suppressed. Any exception is printed and swallowed, so a failed save
     * is silent.
     */
    @SuppressLint("ApplySharedPref")
    public static void setToken(Context context, String token) {
        try{
            SharedPreferences sp=context.getSharedPreferences("token",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("token",token);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This is the token that getNewGaugeData, HealthGetConfigData and memberData send with their
     * requests. It is "" if none was saved.
     */
    public static String getToken(Context context){
        String token="";
        try {
            SharedPreferences sp=context.getSharedPreferences("token",0);
            token=sp.getString("token","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return token;
    }


    /**
     * Isbind is kept as a string, not a boolean, so callers compare text.
     */
    @SuppressLint("ApplySharedPref")
    public static void setIsbind(Context context, String Isbind) {
        try{
            SharedPreferences sp=context.getSharedPreferences("Isbind",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("Isbind",Isbind);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns "" if unset, so an unset value cannot be told apart from one saved as "".
     */
    public static String getIsbind(Context context){
        String Isbind="";
        try {
            SharedPreferences sp=context.getSharedPreferences("Isbind",0);
            Isbind=sp.getString("Isbind","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return Isbind;
    }

    /**
     * Same save pattern as setToken, in the UserId file. Each call replaces the previous value.
     */
    @SuppressLint("ApplySharedPref")
    public static void setUserId(Context context, String UserId) {
        try{
            SharedPreferences sp=context.getSharedPreferences("UserId",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("UserId",UserId);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored UserId, or "" when unset or unreadable.
     */
    public static String getUserId(Context context){
        String UserId="";
        try {
            SharedPreferences sp=context.getSharedPreferences("UserId",0);
            UserId=sp.getString("UserId","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return UserId;
    }

    /**
     * Same save pattern, in the UserName file.
     */
    @SuppressLint("ApplySharedPref")
    public static void setUserName(Context context, String UserName) {
        try{
            SharedPreferences sp=context.getSharedPreferences("UserName",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("UserName",UserName);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getUserName(Context context){
        String UserName="";
        try {
            SharedPreferences sp=context.getSharedPreferences("UserName",0);
            UserName=sp.getString("UserName","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return UserName;
    }

    /**
     * setNickName and setNickNames write the same NickName file and key, so each overwrites the
     * other.
     */
    @SuppressLint("ApplySharedPref")
    public static void setNickName(Context context, String NickName) {
        try{
            SharedPreferences sp=context.getSharedPreferences("NickName",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("NickName",NickName);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getNickName(Context context){
        String NickName="";
        try {
            SharedPreferences sp=context.getSharedPreferences("NickName",0);
            NickName=sp.getString("NickName","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return NickName;
    }

    /**
     * Identical in effect to setNickName.
     */
    @SuppressLint("ApplySharedPref")
    public static void setNickNames(Context context, String NickName) {
        try{
            SharedPreferences sp=context.getSharedPreferences("NickName",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("NickName",NickName);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the same stored value as getNickName.
     */
    public static String getNickNames(Context context){
        String NickName="";
        try {
            SharedPreferences sp=context.getSharedPreferences("NickName",0);
            NickName=sp.getString("NickName","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return NickName;
    }

    /**
     * Avatar holds a string. The image itself is stored separately by setAvatar_url under
     * avatar_url.
     */
    @SuppressLint("ApplySharedPref")
    public static void setAvatar(Context context, String Avatar) {
        try{
            SharedPreferences sp=context.getSharedPreferences("Avatar",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("Avatar",Avatar);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getAvatar(Context context){
        String Avatar="";
        try {
            SharedPreferences sp=context.getSharedPreferences("Avatar",0);
            Avatar=sp.getString("Avatar","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return Avatar;
    }

    /**
     * Only one Imei is kept, so saving another replaces it.
     */
    @SuppressLint("ApplySharedPref")
    public static void setImei(Context context, String Imei) {
        try{
            SharedPreferences sp=context.getSharedPreferences("Imei",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("Imei",Imei);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when no Imei was saved.
     */
    public static String getImei(Context context){
        String Imei="";
        try {
            SharedPreferences sp=context.getSharedPreferences("Imei",0);
            Imei=sp.getString("Imei","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return Imei;
    }

    /**
     * Id follows the same single-value pattern as the other setters.
     */
    @SuppressLint("ApplySharedPref")
    public static void setId(Context context, String Id) {
        try{
            SharedPreferences sp=context.getSharedPreferences("Id",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("Id",Id);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getId(Context context){
        String Id="";
        try {
            SharedPreferences sp=context.getSharedPreferences("Id",0);
            Id=sp.getString("Id","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return Id;
    }

    /**
     * Type is stored as a string, like every value in this class except the avatar image.
     */
    @SuppressLint("ApplySharedPref")
    public static void setType(Context context, String Type) {
        try{
            SharedPreferences sp=context.getSharedPreferences("Type",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("Type",Type);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getType(Context context){
        String Type="";
        try {
            SharedPreferences sp=context.getSharedPreferences("Type",0);
            Type=sp.getString("Type","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return Type;
    }

    /**
     * Compresses the bitmap as JPEG at quality 50, Base64-encodes it with DEFAULT flags and stores
     * the text. Unlike the string setters there is no try here, so a null bitmap or a storage
     * error reaches the caller.
     */
    public static void setAvatar_url(Context context, Bitmap url) {
        SharedPreferences sp=context.getSharedPreferences("avatar_url",0);
        SharedPreferences.Editor editor=sp.edit();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        url.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        String imageBase64 = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
        editor.putString("avatar_url",imageBase64);
        editor.commit();
    }

    /**
     * Reverses setAvatar_url: decodes the stored Base64 text with the same flags and lets
     * Drawable.createFromStream parse the bytes. Exceptions are not caught here, unlike in the
     * string getters.
     */
    public static Drawable getAvatar_url(Context context){
        SharedPreferences sp=context.getSharedPreferences("avatar_url",0);
        String temp = sp.getString("avatar_url", "");

        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(temp.getBytes(), Base64.DEFAULT));
        return Drawable.createFromStream(bais, "");

    }
    /**
     * Same save pattern, in the Orderno file.
     */
    @SuppressLint("ApplySharedPref")
    public static void setOrderno(Context context, String Orderno) {
        try{
            SharedPreferences sp=context.getSharedPreferences("Orderno",0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("Orderno",Orderno);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored Orderno, or "" when unset or unreadable.
     */
    public static String getOrderno(Context context){
        String UserName="";
        try {
            SharedPreferences sp=context.getSharedPreferences("Orderno",0);
            UserName=sp.getString("Orderno","");
        }catch (Exception e){
            e.printStackTrace();
        }
        return UserName;
    }
}
