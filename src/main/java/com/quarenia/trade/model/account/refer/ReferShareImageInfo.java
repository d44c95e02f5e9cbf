/*
 * Holds one list of strings per locale tag, eighteen in all, each in its own private field. No
 * field uses SerializedName, so each field name is itself the JSON key. Gson fills only the fields
 * whose keys appear, and any locale absent from the JSON stays null. There is no lookup by locale
 * string, so a caller must pick the getter for the locale it wants.
 */
package com.quarenia.trade.model.account.refer;

import java.util.List;

public class ReferShareImageInfo {

    private List<String> ar_AE;
    private List<String> de_DE;
    private List<String> en_US;
    private List<String> es_ES;
    private List<String> fa_IR;
    private List<String> fr_FR;
    /**
     * in_ID follows Java's older language code in for Indonesian, and the JSON key must be in_ID
     * exactly.
     */
    private List<String> in_ID;
    private List<String> it_IT;
    private List<String> ja_JP;
    private List<String> ko_KP;
    private List<String> pl_PL;
    private List<String> pt_PT;
    private List<String> ru_KZ;
    private List<String> th_TH;
    private List<String> tr_TR;
    private List<String> vi_VN;
    /**
     * Script-qualified tags use underscores throughout, so the key is zh_Hans_CN, not zh-Hans-CN.
     */
    private List<String> zh_Hans_CN;
    private List<String> zh_Hant_HK;

    /**
     * Getters return the stored list itself, so a caller changing the returned list changes this
     * object's data.
     */
    public List<String> getAr_AE() {
        return ar_AE;
    }

    public List<String> getDe_DE() {
        return de_DE;
    }

    public List<String> getEn_US() {
        return en_US;
    }

    public List<String> getEs_ES() {
        return es_ES;
    }

    public List<String> getFa_IR() {
        return fa_IR;
    }

    public List<String> getFr_FR() {
        return fr_FR;
    }

    public List<String> getIn_ID() {
        return in_ID;
    }

    public List<String> getIt_IT() {
        return it_IT;
    }

    public List<String> getJa_JP() {
        return ja_JP;
    }

    public List<String> getKo_KP() {
        return ko_KP;
    }

    public List<String> getPl_PL() {
        return pl_PL;
    }

    public List<String> getPt_PT() {
        return pt_PT;
    }

    public List<String> getRu_KZ() {
        return ru_KZ;
    }

    public List<String> getTh_TH() {
        return th_TH;
    }

    public List<String> getTr_TR() {
        return tr_TR;
    }

    public List<String> getVi_VN() {
        return vi_VN;
    }

    public List<String> getZh_Hans_CN() {
        return zh_Hans_CN;
    }

    public List<String> getZh_Hant_HK() {
        return zh_Hant_HK;
    }

    /**
     * Setters store the given list reference as is; null is accepted and reads back as null.
     */
    public void setAr_AE(List<String> ar_AE) {
        this.ar_AE = ar_AE;
    }

    public void setDe_DE(List<String> de_DE) {
        this.de_DE = de_DE;
    }

    public void setEn_US(List<String> en_US) {
        this.en_US = en_US;
    }

    public void setEs_ES(List<String> es_ES) {
        this.es_ES = es_ES;
    }

    public void setFa_IR(List<String> fa_IR) {
        this.fa_IR = fa_IR;
    }

    public void setFr_FR(List<String> fr_FR) {
        this.fr_FR = fr_FR;
    }

    public void setIn_ID(List<String> in_ID) {
        this.in_ID = in_ID;
    }

    public void setIt_IT(List<String> it_IT) {
        this.it_IT = it_IT;
    }

    public void setJa_JP(List<String> ja_JP) {
        this.ja_JP = ja_JP;
    }

    public void setKo_KP(List<String> ko_KP) {
        this.ko_KP = ko_KP;
    }

    public void setPl_PL(List<String> pl_PL) {
        this.pl_PL = pl_PL;
    }

    public void setPt_PT(List<String> pt_PT) {
        this.pt_PT = pt_PT;
    }

    public void setRu_KZ(List<String> ru_KZ) {
        this.ru_KZ = ru_KZ;
    }

    public void setTh_TH(List<String> th_TH) {
        this.th_TH = th_TH;
    }

    public void setTr_TR(List<String> tr_TR) {
        this.tr_TR = tr_TR;
    }

    public void setVi_VN(List<String> vi_VN) {
        this.vi_VN = vi_VN;
    }

    public void setZh_Hans_CN(List<String> zh_Hans_CN) {
        this.zh_Hans_CN = zh_Hans_CN;
    }

    public void setZh_Hant_HK(List<String> zh_Hant_HK) {
        this.zh_Hant_HK = zh_Hant_HK;
    }
}
