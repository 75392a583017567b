// Stand-in for the ThinkingData Java SDK's checked exception (the SDK is not served); the tracker throws it on bad event arguments.
package cn.thinkingdata.tga.javasdk.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
