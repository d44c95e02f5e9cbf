/*
 * Declares no methods; the implementation exposes the token table's database and statements as
 * public fields.
 */
package com.valnetia.mobilewidget.database.dao;

public interface TokenDao {
}
