/*
 * Empty type with no fields or methods; instances carry no data.
 */
package com.dorvelia.paycat.entity;

public class SearchHotEntity {
}
