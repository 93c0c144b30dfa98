package network;

import java.util.HashMap;

/**
 * Extra request headers (name to value) for one downloader request.
 */
public class RequestHeader extends HashMap<String, String> {
}
