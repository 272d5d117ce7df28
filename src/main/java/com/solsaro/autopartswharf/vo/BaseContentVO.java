/*
 * Declares a type with no fields or methods, carrying no data.
 */
package com.solsaro.autopartswharf.vo;

public class BaseContentVO {
}
