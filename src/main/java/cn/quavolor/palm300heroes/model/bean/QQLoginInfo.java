/*
 * Holds a login result as Gson reads it from JSON. Fields marked with SerializedName take their
 * value from the snake_case key named there, so access_token fills accessToken. The remaining
 * fields match JSON keys spelled exactly like the field. The getters and setters only read and
 * write the public fields.
 */
package cn.quavolor.palm300heroes.model.bean;

import com.google.gson.annotations.SerializedName;

public class QQLoginInfo {
    public String pf;
    public String pfkey;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("pay_token")
    public String payToken;
    /**
     * Boxed Long fields stay null when the JSON omits their key, so a missing ret is
     * distinguishable from any number.
     */
    public Long ret;
    public String msg;
    public String openid;
    /**
     * expiresIn is kept as text while expiresTime is a number; they come from separate keys and
     * nothing here converts between them.
     */
    @SerializedName("expires_in")
    public String expiresIn;
    @SerializedName("expires_time")
    public Long expiresTime;
    /**
     * The three cost fields are read only from their snake_case keys, so a camelCase key in the
     * JSON would leave them null.
     */
    @SerializedName("query_authority_cost")
    public Long queryAuthorityCost;
    @SerializedName("authority_cost")
    public Long authorityCost;
    @SerializedName("login_cost")
    public Long loginCost;

    public String getPf () {
        return pf;
    }

    public String getPfkey () {
        return pfkey;
    }

    public String getAccessToken () {
        return accessToken;
    }

    public String getPayToken () {
        return payToken;
    }

    public Long getRet () {
        return ret;
    }

    public String getMsg () {
        return msg;
    }

    public String getOpenid () {
        return openid;
    }

    public String getExpiresIn () {
        return expiresIn;
    }

    public Long getExpiresTime () {
        return expiresTime;
    }

    public Long getQueryAuthorityCost () {
        return queryAuthorityCost;
    }

    public Long getAuthorityCost () {
        return authorityCost;
    }

    public Long getLoginCost () {
        return loginCost;
    }

    public void setPf (String pf) {
        this.pf = pf;
    }

    public void setPfkey (String pfkey) {
        this.pfkey = pfkey;
    }

    public void setAccessToken (String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPayToken (String payToken) {
        this.payToken = payToken;
    }

    public void setRet (Long ret) {
        this.ret = ret;
    }

    public void setMsg (String msg) {
        this.msg = msg;
    }

    public void setOpenid (String openid) {
        this.openid = openid;
    }

    public void setExpiresIn (String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setExpiresTime (Long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setQueryAuthorityCost (Long queryAuthorityCost) {
        this.queryAuthorityCost = queryAuthorityCost;
    }

    public void setAuthorityCost (Long authorityCost) {
        this.authorityCost = authorityCost;
    }

    public void setLoginCost (Long loginCost) {
        this.loginCost = loginCost;
    }
}
