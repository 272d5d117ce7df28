/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package event;

public class WxLoginResultEvent {
}
