// Backend stand-in: the app's object storage (Aliyun OSS) can't be had, so this small server on its
// own localhost port answers the OSS SDK's object PUT and GET instead. Sent to an IP endpoint, the
// SDK's requests name the object as "//{key}" (the bucket is the host's), a form the JDK's
// HttpServer refuses, so requests are read off the socket here. Written from the app's uploads
// (data/img/OSSUtil, HunOssUtil).
package com.veldavio.zhenguose.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Objects by key; signatures aren't checked (the app's keys are placeholders). */
public class ObjectStorage {

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private ServerSocket socket;

    /** Starts on a free localhost port. */
    public synchronized ObjectStorage start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (Socket s = socket.accept()) {
                        serve(s);
                    } catch (IOException e) {
                        // closed, or a broken request: the next one is served
                    }
                }
            }, "stand-in-objects");
            accept.setDaemon(true);
            accept.start();
        }
        return this;
    }

    public synchronized void stop() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /** The endpoint that the app's OSS setting points at. */
    public String endpoint() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** The stored bytes of an object, or null. */
    public byte[] object(String key) {
        return objects.get(key);
    }

    private void serve(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        String[] requestLine = line(in).split(" ");
        int length = 0;
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        String path = requestLine[1];
        int query = path.indexOf('?');
        String key = (query < 0 ? path : path.substring(0, query)).replaceAll("^/+", "");
        OutputStream out = s.getOutputStream();
        if ("PUT".equals(requestLine[0])) {
            objects.put(key, in.readNBytes(length));
            // The ETag here is the key, unlike OSS, which answers a simple PUT with the content's
            // MD5.
            out.write(("HTTP/1.1 200 OK\r\nETag: \"" + key + "\"\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        } else if ("GET".equals(requestLine[0]) && objects.containsKey(key)) {
            byte[] body = objects.get(key);
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
        } else {
            // HEAD, DELETE and missing keys get an empty 404 here; OSS serves HEAD and DELETE and
            // sends an XML error body.
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                b.write(c);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }
}
