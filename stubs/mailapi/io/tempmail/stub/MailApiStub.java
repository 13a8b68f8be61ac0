/*
 * A small in-memory stand-in for the temp-mail web API that AppApi calls (paths under /api/v3/),
 * for tests and local runs; not the real service. HTTP is served by the JDK HttpServer, mail
 * arrives through a tiny SMTP listener and is parsed with jakarta.mail. Everything is lost on stop.
 * Start: java -cp <classes:gson:angus-mail:jakarta.mail-api:jakarta.activation-api> io.tempmail.stub.MailApiStub
 *        [--http-port 8080] [--smtp-port 2525] [--domains mailbox.example,inbox.example]
 */
package io.tempmail.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import jakarta.mail.Address;
import jakarta.mail.Message.RecipientType;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeUtility;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class MailApiStub {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private final Gson gson = new Gson();
    private final int httpPortWanted, smtpPortWanted;
    private List<String> domains;
    private final Map<String, String> tokens = new HashMap<>(); // address -> token
    private final Map<String, List<Map<String, Object>>> boxes = new HashMap<>(); // address -> messages, arrival order
    private final Map<String, byte[]> raws = new HashMap<>(); // message id -> raw message
    private final Map<String, String> owners = new HashMap<>(); // message id -> address
    private final Map<String, JsonObject> devices = new LinkedHashMap<>(); // device_id -> last registration
    private final Map<String, JsonObject> subscriptions = new LinkedHashMap<>(); // device_id -> last subscription
    private HttpServer http;
    private ServerSocket smtp;

    public MailApiStub(int httpPort, int smtpPort, List<String> domains) {
        this.httpPortWanted = httpPort;
        this.smtpPortWanted = smtpPort;
        this.domains = List.copyOf(domains);
    }

    public void start() throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, httpPortWanted), 0);
        http.createContext("/api/v3/", this::handle);
        http.start();
        smtp = new ServerSocket(smtpPortWanted, 50, lo);
        Thread t = new Thread(() -> {
            while (!smtp.isClosed()) {
                try {
                    Socket s = smtp.accept();
                    Thread c = new Thread(() -> smtpSession(s), "smtp-session");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException ignored) {
                }
            }
        }, "smtp-accept");
        t.setDaemon(true);
        t.start();
    }

    public void stop() throws IOException {
        http.stop(0);
        smtp.close();
    }

    public int httpPort() { return http.getAddress().getPort(); }

    public int smtpPort() { return smtp.getLocalPort(); }

    /** Changes the offered domains; existing addresses are kept. */
    public synchronized void setDomains(List<String> domains) { this.domains = List.copyOf(domains); }

    public synchronized Map<String, JsonObject> devices() { return new LinkedHashMap<>(devices); }

    public synchronized Map<String, JsonObject> subscriptions() { return new LinkedHashMap<>(subscriptions); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().substring("/api/v3/".length()).split("/");
            String token = "", q = ex.getRequestURI().getRawQuery();
            for (String kv : q == null ? new String[0] : q.split("&"))
                if (kv.startsWith("token=")) token = URLDecoder.decode(kv.substring(6), StandardCharsets.UTF_8);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object[] r;
            try {
                r = route(ex.getRequestMethod() + " " + p[0] + (p.length > 2 ? " " + p[2] : ""),
                        p.length > 1 ? p[1] : "", body, token);
            } catch (RuntimeException e) {
                r = err(400, "Bad request");
            }
            boolean eml = r[1] instanceof byte[];
            byte[] out = eml ? (byte[]) r[1] : gson.toJson(r[1]).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", eml ? "message/rfc822" : "application/json; charset=utf-8");
            ex.sendResponseHeaders((int) r[0], out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private synchronized Object[] route(String key, String id, String body, String token) {
        switch (key) {
            case "GET domains": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String d : domains)
                    list.add(Map.of("name", d, "type", "public", "forward_available", false, "forward_max_seconds", 0));
                return ok(Map.of("domains", list));
            }
            case "POST email": { // email/new {name, domain, token}
                JsonObject b = gson.fromJson(body, JsonObject.class);
                String domain = b.get("domain").getAsString(), t = b.has("token") ? b.get("token").getAsString() : "";
                if (!domains.contains(domain)) return err(400, "Domain not found");
                String email = (b.get("name").getAsString() + "@" + domain).toLowerCase(Locale.ROOT);
                String held = tokens.get(email);
                if (held == null) {
                    held = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(email, held);
                    boxes.put(email, new ArrayList<>());
                } else if (!held.equals(t)) {
                    held = ""; // the name belongs to another token
                }
                return ok(Map.of("email", email, "token", held));
            }
            case "DELETE email": {
                if (!tokens.containsKey(id)) return err(400, "Email not found");
                if (!tokens.get(id).equals(token)) return err(403, "Forbidden");
                tokens.remove(id);
                for (Map<String, Object> m : boxes.remove(id)) {
                    raws.remove(m.get("id"));
                    owners.remove(m.get("id"));
                }
                return ok(Map.of());
            }
            case "GET email messages":
                return boxes.containsKey(id) ? ok(boxes.get(id)) : err(400, "Email not found");
            case "GET message source":
                return raws.containsKey(id) ? ok(Map.of("data", new String(raws.get(id), StandardCharsets.UTF_8)))
                        : err(400, "Message not found");
            case "GET message download":
                return raws.containsKey(id) ? ok(raws.get(id)) : err(400, "Message not found");
            case "DELETE message": {
                if (!owners.containsKey(id)) return err(400, "Message not found");
                String owner = owners.get(id);
                if (!tokens.get(owner).equals(token)) return err(403, "Forbidden");
                boxes.get(owner).removeIf(m -> id.equals(m.get("id")));
                raws.remove(id);
                owners.remove(id);
                return ok(Map.of());
            }
            case "POST device": { // device/register or device/subscribe
                JsonObject b = gson.fromJson(body, JsonObject.class);
                if (!id.equals("register") && !id.equals("subscribe")) break;
                (id.equals("register") ? devices : subscriptions).put(b.get("device_id").getAsString(), b);
                return ok(Map.of());
            }
        }
        return err(404, "Not found");
    }

    private static Object[] ok(Object body) { return new Object[]{200, body}; }

    /** The shape HttpErrorResponseParser reads: message holds a JSON-encoded {message}. */
    private Object[] err(int code, String message) {
        return new Object[]{code, Map.of("message", gson.toJson(Map.of("message", message)))};
    }

    // ---- SMTP ----

    private void smtpSession(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            say(out, "220 localhost MailApiStub");
            String from = "";
            List<String> rcpts = new ArrayList<>();
            for (byte[] b; (b = readLine(in)) != null; ) {
                String line = new String(b, StandardCharsets.ISO_8859_1);
                switch (line.length() < 4 ? line.toUpperCase(Locale.ROOT) : line.substring(0, 4).toUpperCase(Locale.ROOT)) {
                    case "HELO", "EHLO" -> say(out, "250 localhost");
                    case "MAIL" -> {
                        from = address(line);
                        rcpts.clear();
                        say(out, "250 OK");
                    }
                    case "RCPT" -> {
                        String r = address(line).toLowerCase(Locale.ROOT);
                        boolean known;
                        synchronized (this) { known = boxes.containsKey(r); }
                        if (known) rcpts.add(r);
                        say(out, known ? "250 OK" : "550 No such mailbox");
                    }
                    case "DATA" -> {
                        if (rcpts.isEmpty()) {
                            say(out, "503 No valid recipients");
                            break;
                        }
                        say(out, "354 End data with <CR><LF>.<CR><LF>");
                        ByteArrayOutputStream raw = new ByteArrayOutputStream();
                        for (byte[] l; (l = readLine(in)) != null && !(l.length == 1 && l[0] == '.'); ) {
                            int off = l.length > 0 && l[0] == '.' ? 1 : 0; // dot-stuffing
                            raw.write(l, off, l.length - off);
                            raw.write('\r');
                            raw.write('\n');
                        }
                        deliver(from, rcpts, raw.toByteArray());
                        rcpts.clear();
                        say(out, "250 OK");
                    }
                    case "RSET" -> {
                        from = "";
                        rcpts.clear();
                        say(out, "250 OK");
                    }
                    case "NOOP" -> say(out, "250 OK");
                    case "QUIT" -> {
                        say(out, "221 Bye");
                        return;
                    }
                    default -> say(out, "502 Command not implemented");
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static void say(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** One line without its CR LF, or null at end of stream. */
    private static byte[] readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        byte[] l = b.toByteArray();
        return l.length > 0 && l[l.length - 1] == '\r' ? Arrays.copyOf(l, l.length - 1) : l;
    }

    private static String address(String line) {
        int a = line.indexOf('<'), z = line.indexOf('>');
        return a >= 0 && z > a ? line.substring(a + 1, z) : line.substring(line.indexOf(':') + 1).trim();
    }

    private void deliver(String envelopeFrom, List<String> rcpts, byte[] raw) {
        Map<String, Object> base = new LinkedHashMap<>();
        List<Map<String, Object>> attachments = new ArrayList<>();
        base.put("from", envelopeFrom);
        base.put("created_at", TIME.format(Instant.now()));
        try {
            MimeMessage m = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(raw));
            String f = join(m.getFrom()), t = join(m.getRecipients(RecipientType.TO));
            if (f != null) base.put("from", f);
            if (t != null) base.put("to", t);
            base.put("subject", m.getSubject());
            walk(m, base, attachments);
        } catch (Exception e) {
            e.printStackTrace(); // the message is kept with what could be read
        }
        base.put("attachments", attachments);
        synchronized (this) {
            for (String r : rcpts) {
                if (!boxes.containsKey(r)) continue; // deleted meanwhile
                Map<String, Object> msg = new LinkedHashMap<>(base);
                String id = UUID.randomUUID().toString();
                msg.put("id", id);
                msg.putIfAbsent("to", r);
                boxes.get(r).add(msg);
                raws.put(id, raw);
                owners.put(id, r);
            }
        }
    }

    private static String join(Address[] list) {
        if (list == null || list.length == 0) return null;
        List<String> s = new ArrayList<>();
        for (Address a : list) s.add(a instanceof InternetAddress ? ((InternetAddress) a).toUnicodeString() : a.toString());
        return String.join(", ", s);
    }

    private static void walk(Part p, Map<String, Object> msg, List<Map<String, Object>> attachments) throws Exception {
        if (p.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) p.getContent();
            for (int i = 0; i < mp.getCount(); i++) walk(mp.getBodyPart(i), msg, attachments);
        } else if (Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition()) || p.getFileName() != null) {
            attachments.add(Map.of("id", String.valueOf(attachments.size() + 1),
                    "name", Objects.requireNonNullElse(p.getFileName(), "attachment"),
                    "size", p.getInputStream().readAllBytes().length, "has_preview", p.isMimeType("image/*")));
        } else if (p.isMimeType("text/plain") || p.isMimeType("text/html")) {
            String cs = new ContentType(p.getContentType()).getParameter("charset");
            String text = new String(p.getInputStream().readAllBytes(), cs == null ? "US-ASCII" : MimeUtility.javaCharset(cs));
            msg.putIfAbsent(p.isMimeType("text/html") ? "body_html" : "body_text", text);
        }
    }

    public static void main(String[] args) throws IOException {
        int httpPort = 8080, smtpPort = 2525;
        List<String> domains = List.of("mailbox.example", "inbox.example");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--http-port" -> httpPort = Integer.parseInt(args[i + 1]);
                case "--smtp-port" -> smtpPort = Integer.parseInt(args[i + 1]);
                case "--domains" -> domains = List.of(args[i + 1].split(","));
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        MailApiStub stub = new MailApiStub(httpPort, smtpPort, domains);
        stub.start();
        System.out.println("MailApiStub: API http://localhost:" + stub.httpPort() + "/api/v3/, SMTP localhost:"
                + stub.smtpPort() + ", domains " + domains);
    }
}
