/*
 * Three HTTP request methods as enum constants: GET, POST and DELETE.
 */
package ultra.ads

enum class HttpMethod {
    GET,
    POST,
    DELETE
}
