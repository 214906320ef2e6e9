/*
 * Stand-in for the app's server "YAChatManage", which can't be had here. It listens on loopback
 * and serves only what the app calls, from the data folder it is given (stubs/server/data):
 *   clientAPI/getAboutUs?platformId=P         aboutUs/P.json as aboutUsList, or result -1 with a msg
 *   clientAPI/checkQRCodeUrl?platformId=P&kind=K&idx=I   a PNG QR code that encodes P, K and I
 *   resources/<path>                          the file resources/<path>, 404 when there is none
 * It speaks HTTPS with a certificate for the app's server names, made once per JVM by the JDK's
 * keytool, and makes this JVM trust that certificate (javax.net.ssl.trustStore). The port that
 * start() returns takes HTTP CONNECT: the app reaches the stand-in through the JVM's
 * https.proxyHost/https.proxyPort, so its URLs stay unchanged.
 */
package yachatmanage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class YAChatManageServer {

	private static final String NAMES = "dns:app.service.example,dns:server.example";
	private static final char[] PASSWORD = "yachatmanage".toCharArray();
	private static Path keyStore;

	private final Path dataDir;
	private HttpsServer server;
	private ServerSocket tunnel;

	public YAChatManageServer(Path dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts on free loopback ports and returns the port that takes CONNECT. */
	public int start() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keyStore())) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
		tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread(this::acceptConnects).start();
		return tunnel.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		try {
			tunnel.close();
		} catch (IOException ignored) {
		}
	}

	private static synchronized Path keyStore() throws IOException, InterruptedException {
		if (keyStore == null) {
			Path file = Files.createTempDirectory("yachatmanage").resolve("server.p12");
			Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-alias", "yachatmanage", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=YAChatManage", "-ext", "SAN=" + NAMES, "-storetype", "PKCS12",
					"-keystore", file.toString(), "-storepass", new String(PASSWORD)).inheritIO().start();
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed");
			System.setProperty("javax.net.ssl.trustStore", file.toString());
			System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			keyStore = file;
		}
		return keyStore;
	}

	/** Each CONNECT is answered and its connection joined to the HTTPS server, whatever host it names. */
	private void acceptConnects() {
		while (!tunnel.isClosed()) {
			try {
				Socket client = tunnel.accept();
				InputStream in = client.getInputStream();
				for (int c, last = 0, run = 0; run < 4 && (c = in.read()) >= 0; last = c) // up to the blank line
					run = c == '\r' || c == '\n' && last == '\r' ? run + 1 : 0;
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
				pipe(in, upstream.getOutputStream(), upstream);
				pipe(upstream.getInputStream(), client.getOutputStream(), client);
			} catch (IOException e) {
				// closed by stop(), or a client gone
			}
		}
	}

	private static void pipe(InputStream from, OutputStream to, Socket closing) {
		new Thread(() -> {
			try (closing) {
				from.transferTo(to);
			} catch (IOException ignored) {
			}
		}).start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		Path file = dataDir.resolve(path.replaceFirst("^/YAChatManage/", ""));
		try {
			if (path.equals("/YAChatManage/clientAPI/getAboutUs")) {
				Path list = dataDir.resolve("aboutUs/" + query.get("platformId") + ".json");
				String body = Files.exists(list)
						? "{\"result\":\"1\",\"aboutUsList\":" + Files.readString(list) + "}"
						: "{\"result\":\"-1\",\"msg\":\"no entries for platform " + query.get("platformId") + "\"}";
				send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/YAChatManage/clientAPI/checkQRCodeUrl")) {
				String text = "platformId=" + query.get("platformId") + "&kind=" + query.get("kind") + "&idx=" + query.get("idx");
				send(exchange, 200, "image/png", qrPng(text));
			} else if (path.startsWith("/YAChatManage/resources/") && Files.isRegularFile(file)) {
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (WriterException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static byte[] qrPng(String text) throws WriterException, IOException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++)
			for (int y = 0; y < matrix.getHeight(); y++)
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
