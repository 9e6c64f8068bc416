/*
 * Converts objects to JSON strings and back, with the result type chosen by a JsonType.
 */
package ultra.ads;

public interface JsonConverter {

    <T> String toJson(T pObject);

    <T> T fromJson(String pJsonString, JsonType pType);
}
