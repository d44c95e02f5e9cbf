/*
 * Immutable filter entry holding a code, a remark and a type flag, built as TYPE_CODE from a
 * fetched ReferCodes list. Equality and hashing use all three fields, so equal entries match in
 * lists and hash sets.
 */
package com.quarenia.trade.model.account.refer;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReferFilterCode implements Serializable {

    public static final int TYPE_ALL = 1;
    /**
     * The two types are distinct bits, 1 and 2.
     */
    public static final int TYPE_CODE = 1 << 1;

    public final String code;
    public final String remark;
    public final int type;

    public ReferFilterCode(String code, String remark, int type) {
        this.code = code;
        this.remark = remark;
        this.type = type;
    }

    /**
     * Uses getClass, so an instance of any subclass never equals a plain ReferFilterCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReferFilterCode that = (ReferFilterCode) o;
        return type == that.type && Objects.equals(code, that.code) && Objects.equals(remark, that.remark);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, remark, type);
    }

    /**
     * Maps each ReferCode to a TYPE_CODE entry in list order. A null codes list yields an empty
     * list, but a null referCodes argument throws NullPointerException.
     */
    public static List<ReferFilterCode> convertReferCodes(ReferCodes referCodes) {
        List<ReferCodes.ReferCode> codes = referCodes.getCodes();
        List<ReferFilterCode> referFilterCodes = new ArrayList<>();
        if (codes == null) return referFilterCodes;
        for (ReferCodes.ReferCode c : codes) {
            referFilterCodes.add(new ReferFilterCode(c.getCode(), c.getRemark(), TYPE_CODE));
        }
        return referFilterCodes;
    }
}
