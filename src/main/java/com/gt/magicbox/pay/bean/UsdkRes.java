/*
 * Carries a transaction result as one nested MapBean of string fields, wrapped in a UsdkRes that
 * holds only that map. Both classes are Serializable, so an instance can travel through Java
 * serialization, for example as an Intent or Bundle extra. Every value, including amounts, dates
 * and flags, is a String, so callers parse and compare text themselves; nothing here validates,
 * converts or links fields. The upper-case field names are kept as they stand, and each has a
 * plain getter and setter with the same spelling.
 */
package com.gt.magicbox.pay.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes earlier serialized instances fail to deserialize, and the same holds
 * for MapBean.
 */
public class UsdkRes implements Serializable {

    /**
     * Null until setMap is called, so callers of getMap must check it before reading any field.
     */
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    /**
     * Replaces the whole map reference; passing null leaves later getMap callers with no fields at
     * all.
     */
    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Static, so it can be created and deserialized without an outer UsdkRes instance; it must
     * stay Serializable, or serializing a UsdkRes with a non-null map throws
     * NotSerializableException.
     */
    public static class MapBean implements Serializable{
        /**
         * Field names and their accessor spellings match exactly, e.g. SIGN pairs with getSIGN and
         * setSIGN; a mapper that matches keys to field or property names would stop filling a
         * renamed field.
         */
        private String SIGN;
        private String BUSINESS_ID;
        private String TIME;
        private String DATE;
        private String ORDER_NO;
        /**
         * AMOUNT, ACTUALLY_AMOUNT, DISC_AMOUNT and CARD_FEE are separate texts; no relation
         * between them is computed or enforced here, and their number format is whatever the
         * source supplied.
         */
        private String AMOUNT;
        private String REF_NO;
        private String TRACE_NO;
        /**
         * PRINT_FLAG and SIGN_FLAG are strings rather than booleans, so callers compare their
         * text.
         */
        private String PRINT_FLAG;
        /**
         * CARDTYPE, CARD_TYPE_IDENTY and TRANSTYPE are independent strings with no shared mapping
         * in this class.
         */
        private String CARDTYPE;
        private String BATCH_NO;
        private String MERCH_NAME;
        private String OPER_NO;
        private String CARDNO;
        private String CARD_TYPE_IDENTY;
        private String TRANSTYPE;
        private String WILD_CARD_SIGN;
        /**
         * Plain text like every other field; comparing versions needs parsing by the caller.
         */
        private String USDK_VERSION_CODE;
        private String ACTUALLY_AMOUNT;
        private String TER_ID;
        /**
         * ORIG_DATE, ORIG_TRACE_NO and ORIG_REF_NO are stored apart from DATE, TRACE_NO and
         * REF_NO, and stay null when never set, since nothing fills defaults.
         */
        private String ORIG_DATE;
        private String ORIG_TRACE_NO;
        private String SIGN_FLAG;
        private String CARD_FEE;
        private String MEMO;
        private String ORIG_REF_NO;
        private String MERCH_ID;
        private String TRANS_CHANNEL;
        private String DISC_AMOUNT;

        private String AUTH_NO;//授权码
        private String TRANS_CHECK;//交易核对标识

        private String ISS_NAME;
        private String EXP_DATE;
        /**
         * REJCODE and REJCODE_CN are set separately, so one can be present without the other.
         */
        private String REJCODE;
        private String REJCODE_CN;
        private String ISS_NO;
        private String TRANS_TICKET_NO;

        /**
         * Accessors follow a different order from the field declarations; each touches only its
         * own field.
         */
        public String getCARDNO() {
            return CARDNO;
        }

        /**
         * Setters store the reference as given, with no trimming, masking or null check, so an
         * empty string and null stay distinct.
         */
        public void setCARDNO(String CARDNO) {
            this.CARDNO = CARDNO;
        }

        public String getTRANS_CHECK() {
            return TRANS_CHECK;
        }

        public void setTRANS_CHECK(String TRANS_CHECK) {
            this.TRANS_CHECK = TRANS_CHECK;
        }

        public String getREJCODE_CN() {
            return REJCODE_CN;
        }

        public void setREJCODE_CN(String REJCODE_CN) {
            this.REJCODE_CN = REJCODE_CN;
        }

        public String getMERCH_ID() {
            return MERCH_ID;
        }

        public void setMERCH_ID(String MERCH_ID) {
            this.MERCH_ID = MERCH_ID;
        }

        public String getTRANS_CHANNEL() {
            return TRANS_CHANNEL;
        }

        public void setTRANS_CHANNEL(String TRANS_CHANNEL) {
            this.TRANS_CHANNEL = TRANS_CHANNEL;
        }

        public String getBATCH_NO() {
            return BATCH_NO;
        }

        public void setBATCH_NO(String BATCH_NO) {
            this.BATCH_NO = BATCH_NO;
        }

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public String getORIG_DATE() {
            return ORIG_DATE;
        }

        public void setORIG_DATE(String ORIG_DATE) {
            this.ORIG_DATE = ORIG_DATE;
        }

        public String getREJCODE() {
            return REJCODE;
        }

        public void setREJCODE(String REJCODE) {
            this.REJCODE = REJCODE;
        }

        public String getORIG_TRACE_NO() {
            return ORIG_TRACE_NO;
        }

        public void setORIG_TRACE_NO(String ORIG_TRACE_NO) {
            this.ORIG_TRACE_NO = ORIG_TRACE_NO;
        }

        public String getSIGN() {
            return SIGN;
        }

        public void setSIGN(String SIGN) {
            this.SIGN = SIGN;
        }

        public String getMEMO() {
            return MEMO;
        }

        public void setMEMO(String MEMO) {
            this.MEMO = MEMO;
        }

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getTER_ID() {
            return TER_ID;
        }

        public void setTER_ID(String TER_ID) {
            this.TER_ID = TER_ID;
        }

        public String getORDER_NO() {
            return ORDER_NO;
        }

        public void setORDER_NO(String ORDER_NO) {
            this.ORDER_NO = ORDER_NO;
        }

        public String getACTUALLY_AMOUNT() {
            return ACTUALLY_AMOUNT;
        }

        public void setACTUALLY_AMOUNT(String ACTUALLY_AMOUNT) {
            this.ACTUALLY_AMOUNT = ACTUALLY_AMOUNT;
        }

        public String getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(String AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public String getCARD_FEE() {
            return CARD_FEE;
        }

        public void setCARD_FEE(String CARD_FEE) {
            this.CARD_FEE = CARD_FEE;
        }

        public String getREF_NO() {
            return REF_NO;
        }

        public void setREF_NO(String REF_NO) {
            this.REF_NO = REF_NO;
        }

        public String getISS_NO() {
            return ISS_NO;
        }

        public void setISS_NO(String ISS_NO) {
            this.ISS_NO = ISS_NO;
        }

        public String getTRACE_NO() {
            return TRACE_NO;
        }

        public void setTRACE_NO(String TRACE_NO) {
            this.TRACE_NO = TRACE_NO;
        }

        public String getPRINT_FLAG() {
            return PRINT_FLAG;
        }

        public void setPRINT_FLAG(String PRINT_FLAG) {
            this.PRINT_FLAG = PRINT_FLAG;
        }

        public String getCARDTYPE() {
            return CARDTYPE;
        }

        public void setCARDTYPE(String CARDTYPE) {
            this.CARDTYPE = CARDTYPE;
        }

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getTRANS_TICKET_NO() {
            return TRANS_TICKET_NO;
        }

        public void setTRANS_TICKET_NO(String TRANS_TICKET_NO) {
            this.TRANS_TICKET_NO = TRANS_TICKET_NO;
        }

        public String getORIG_REF_NO() {
            return ORIG_REF_NO;
        }

        public void setORIG_REF_NO(String ORIG_REF_NO) {
            this.ORIG_REF_NO = ORIG_REF_NO;
        }

        public String getMERCH_NAME() {
            return MERCH_NAME;
        }

        public void setMERCH_NAME(String MERCH_NAME) {
            this.MERCH_NAME = MERCH_NAME;
        }

        public String getAUTH_NO() {
            return AUTH_NO;
        }

        public void setAUTH_NO(String AUTH_NO) {
            this.AUTH_NO = AUTH_NO;
        }

        public String getEXP_DATE() {
            return EXP_DATE;
        }

        public void setEXP_DATE(String EXP_DATE) {
            this.EXP_DATE = EXP_DATE;
        }

        public String getISS_NAME() {
            return ISS_NAME;
        }

        public void setISS_NAME(String ISS_NAME) {
            this.ISS_NAME = ISS_NAME;
        }

        public String getCARD_TYPE_IDENTY() {
            return CARD_TYPE_IDENTY;
        }

        public void setCARD_TYPE_IDENTY(String CARD_TYPE_IDENTY) {
            this.CARD_TYPE_IDENTY = CARD_TYPE_IDENTY;
        }

        public String getUSDK_VERSION_CODE() {
            return USDK_VERSION_CODE;
        }

        public void setUSDK_VERSION_CODE(String USDK_VERSION_CODE) {
            this.USDK_VERSION_CODE = USDK_VERSION_CODE;
        }

        public String getOPER_NO() {
            return OPER_NO;
        }

        public void setOPER_NO(String OPER_NO) {
            this.OPER_NO = OPER_NO;
        }

        public String getDISC_AMOUNT() {
            return DISC_AMOUNT;
        }

        public void setDISC_AMOUNT(String DISC_AMOUNT) {
            this.DISC_AMOUNT = DISC_AMOUNT;
        }

        public String getWILD_CARD_SIGN() {
            return WILD_CARD_SIGN;
        }

        public void setWILD_CARD_SIGN(String WILD_CARD_SIGN) {
            this.WILD_CARD_SIGN = WILD_CARD_SIGN;
        }

        public String getTRANSTYPE() {
            return TRANSTYPE;
        }

        public void setTRANSTYPE(String TRANSTYPE) {
            this.TRANSTYPE = TRANSTYPE;
        }

        public String getSIGN_FLAG() {
            return SIGN_FLAG;
        }

        public void setSIGN_FLAG(String SIGN_FLAG) {
            this.SIGN_FLAG = SIGN_FLAG;
        }
    }
}
