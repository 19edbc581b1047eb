/*
 * Holds a parsed IP-location answer: a status, a message, and a nested result with ip, province
 * and city. Only getters exist, so the values come from whatever fills the fields.
 * isShowWebPageByIpAddesss reads province and city and treats a missing result as outside every
 * region.
 */
package com.fensazo.wsjtds.base;

/**
 * The IP location answer: status 0 when found.
 */
public class Addresss {
    private int status;
    private String msg;
    private Result result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String ip;
        private String province;
        private String city;

        public String getIp() {
            return ip;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
