/*
 * Sends name/value pairs as a URL-encoded form POST and returns the whole reply as text. BASE_URL
 * is read once, when the class loads, so changing the property afterwards has no effect on either
 * URL.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.util.List;
import java.util.Scanner;

/** The pattern web service; BASE_URL is the "pattern.server" setting. */
public class ApiClient {
    public static final String BASE_URL = System.getProperty("pattern.server", "http://localhost:8765/");
    public static final String API_URL = BASE_URL + "api/patterns";
    public static final String PATTERN_TYPE = "pattern";

    /** Form-encoded POST; returns the response body. */
    public String post(String url, List<NameValue> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValue param : params) {
            // Pairs are joined with & and each name and value is UTF-8 percent-encoded, so name q
            // with value a b becomes q=a+b.
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // getInputStream throws an IOException for HTTP error statuses, so a 4xx or 5xx reply
        // surfaces as an exception rather than as a body.
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next returns the whole
            // body as one token. An empty body makes next throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
