/*
 * An empty public class in the HTTP sink package, with no members.
 */
package app.logger.core.sink.http;

public class AccountApi {
}
