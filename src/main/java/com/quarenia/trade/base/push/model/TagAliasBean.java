/*
 * Mutable holder for an action code, a set of tags, an alias and a flag marking whether the action
 * concerns the alias; toString prints every field and quotes the alias.
 */
package com.quarenia.trade.base.push.model;

import androidx.annotation.Keep;

import java.util.Set;

@Keep
public class TagAliasBean {

    public int action;
    public Set<String> tags;
    public String alias;
    public boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}
