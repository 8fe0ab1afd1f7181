// Stand-in for the ad-consent SDK: a() is the code, b() the message.
package l3;

public record FormError(int a, String b) {
}
