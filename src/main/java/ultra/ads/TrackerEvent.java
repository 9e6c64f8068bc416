/*
 * Enum of four tracker event kinds carrying no extra data.
 */
package ultra.ads;

public enum TrackerEvent
{
ERRORCODE,
CONTENTPLAYHEAD,
CACHEBUSTING,
ASSETURI;
private TrackerEvent()
{
}
}
