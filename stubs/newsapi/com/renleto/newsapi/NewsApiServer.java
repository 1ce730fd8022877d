/*
 * Stand-in for the news service's JSON API that com.renleto.api.RestApi posts to
 * (<base>/butterApi/api/<endpoint>). The real service can't be reached from here, so this small
 * server answers the same endpoints over a small data file, articles.json beside this class. Every
 * answer is computed from the request and that file. Tokens are issued and remembered in memory;
 * none of them is paid, and no receipt is ever valid. Days are Eastern calendar days counted back
 * from today, and every issue date is 12:00 noon Eastern of its day.
 */
package com.renleto.newsapi;

import com.newsrx.util.JsonConverter;
import com.renleto.butter.pojo.Bucket;
import com.renleto.butter.pojo.DoSearchParams;
import com.renleto.butter.pojo.IpaperAppId;
import com.renleto.butter.pojo.OrderItem;
import com.renleto.butter.pojo.param.ArticleParams;
import com.renleto.butter.pojo.param.InfoParams;
import com.renleto.butter.pojo.param.ListParams;
import com.renleto.butter.pojo.param.Params;
import com.renleto.butter.pojo.resp.ArticleResponse;
import com.renleto.butter.pojo.resp.InfoResponse;
import com.renleto.butter.pojo.resp.ListResponse;
import com.renleto.butter.pojo.resp.Response;
import com.renleto.butter.pojo.resp.SearchResponse;
import com.renleto.butter.pojo.resp.ValidateResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

import me.syvirex.pojo.ArticleMetadata;
import me.syvirex.pojo.ArticleType;
import me.syvirex.pojo.ArticleVn;

public class NewsApiServer {
	private static final String PREFIX = "/butterApi/api/";
	private static final ZoneId EASTERN = ZoneId.of("EST5EDT");
	private static final long HOUR_MS = 3600000L;

	/** One entry of articles.json. */
	private static class Item {
		int id;
		int daysAgo;
		String code;
		ArticleType type;
		boolean isFree;
		String title;
		String _abstract;
	}

	private final JsonConverter json = new JsonConverter();
	private final List<Item> items;
	private final Set<Long> tokens = ConcurrentHashMap.newKeySet();
	private final ExecutorService pool;
	private final HttpServer server;

	/**
	 * Binds 127.0.0.1 (port 0 takes a free port) and starts serving at once.
	 */
	public NewsApiServer(int port) throws IOException {
		items = load();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "newsapi");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext(PREFIX, this::handle);
		server.start();
	}

	/** Ends with a slash, like RestApi's BASE_URL. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** Port from args[0] (default 0); prints the base URL and serves until killed. */
	public static void main(String[] args) throws Exception {
		NewsApiServer s = new NewsApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(s.getBaseUrl());
		Thread.currentThread().join();
	}

	private List<Item> load() throws IOException {
		try (InputStream in = NewsApiServer.class.getResourceAsStream("articles.json")) {
			if (in == null) throw new IOException("articles.json not found beside NewsApiServer");
			Item[] all = json.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Item[].class);
			if (all == null) throw new IOException("articles.json does not decode");
			return List.of(all);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String[] parts = ex.getRequestURI().getPath().split("/");
			String endpoint = parts.length == 0 ? "" : parts[parts.length - 1];
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Response r = answer(endpoint, body);
			if (r == null) send(ex, 404, json.toJson(error(new Response(), 404, "unknown endpoint: " + endpoint)));
			else send(ex, 200, json.toJson(r));
		} catch (RuntimeException e) {
			send(ex, 500, json.toJson(error(new Response(), 500, String.valueOf(e))));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	/** Null for an unknown endpoint. */
	private Response answer(String endpoint, String body) {
		switch (endpoint) {
		case "getBasicToken": return basicToken();
		case "getInfo": return info(read(body, InfoParams.class));
		case "getList": return list(read(body, ListParams.class));
		case "getArticle": return article(read(body, ArticleParams.class));
		case "doSearch": return search(read(body, DoSearchParams.class));
		case "doValidateAndroidReceipt": return error(new ValidateResponse(), 3, "receipt not valid");
		default: return null;
		}
	}

	/** An empty or undecodable body reads as a default request (no tokens). */
	private <T extends Params> T read(String body, Class<T> c) {
		T p = json.fromJson(body, c);
		try {
			return p != null ? p : c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private List<Long> known(Params p) {
		List<Long> out = new ArrayList<>();
		if (p.tokens != null && p.tokens.set != null)
			for (Long t : p.tokens.set) if (t != null && tokens.contains(t)) out.add(t);
		return out;
	}

	private static <R extends Response> R error(R r, int errorno, String text) {
		r.status.errorno = errorno;
		r.status.error = text;
		return r;
	}

	private Response basicToken() {
		long t;
		do t = ThreadLocalRandom.current().nextLong(1000000000L, 1L << 53); while (!tokens.add(t));
		return infoFor(List.of(t));
	}

	private Response info(Params p) {
		List<Long> mine = known(p);
		return mine.isEmpty() ? error(new InfoResponse(), 1, "no valid token") : infoFor(mine);
	}

	private static InfoResponse infoFor(List<Long> list) {
		InfoResponse r = new InfoResponse();
		r.isBasic = true;
		for (long t : list) {
			OrderItem o = new OrderItem();
			o.token = t;
			o.orderId = "basic-" + t;
			o.productId = "basic";
			r.od.orders.add(o);
		}
		return r;
	}

	private Response list(ListParams p) {
		if (p.app == null || p.app == IpaperAppId.Invalid) return error(new ListResponse(), 2, "invalid app");
		if (known(p).isEmpty()) return error(new ListResponse(), 1, "no valid token");
		Map<Integer, Bucket> days = new TreeMap<>();
		for (Item a : items) {
			Bucket b = days.computeIfAbsent(a.daysAgo, d -> {
				Bucket n = new Bucket();
				n.issuedate = noon(d);
				return n;
			});
			b.articles.add(meta(a));
			b.articleids.add(a.id);
			if (a.isFree) b.free.add(a.id);
		}
		ListResponse r = new ListResponse();
		r.app = p.app;
		r.buckets.addAll(days.values());
		r.endingDate = noon(0);
		r._size = items.size();
		r.status.expires = HOUR_MS;
		return r;
	}

	/** A paid article comes as its first sentence only, since no token here is paid. */
	private Response article(ArticleParams p) {
		ArticleResponse r = new ArticleResponse();
		if (known(p).isEmpty()) return error(r, 1, "no valid token");
		for (Item a : items) {
			if (a.id != p.articleid) continue;
			ArticleVn v = new ArticleVn();
			v.articleid = a.id;
			v.code = a.code;
			v.title = a.title;
			v.type = a.type;
			v.issuedate = noon(a.daysAgo);
			v.isFree = a.isFree;
			v.isCompleteArticle = a.isFree;
			int end = a._abstract.indexOf(". ");
			v._abstract = a.isFree || end < 0 ? a._abstract : a._abstract.substring(0, end + 2);
			r.article = v;
			r.shareKey = "A" + Integer.toString(a.id, 36);
		}
		return r;
	}

	/** Whole words, any case; every query word must be in the title or the abstract. */
	private Response search(DoSearchParams p) {
		SearchResponse r = new SearchResponse();
		if (known(p).isEmpty()) return error(r, 1, "no valid token");
		Set<String> want = words(p.sparams == null ? null : p.sparams.query);
		for (Item a : items) {
			if (want.isEmpty() || !words(a.title + " " + a._abstract).containsAll(want)) continue;
			r.ids.articleids.add(a.id);
			r.result.metadata.add(meta(a));
		}
		r.result.numFound = r.ids.articleids.size();
		return r;
	}

	private static Set<String> words(String s) {
		Set<String> out = new HashSet<>();
		if (s != null) out.addAll(Arrays.asList(s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
		out.remove("");
		return out;
	}

	private static ArticleMetadata meta(Item a) {
		ArticleMetadata m = new ArticleMetadata();
		m.articleid = a.id;
		m.code = a.code;
		m.issuedate = noon(a.daysAgo);
		m.title = a.title;
		m.type = a.type;
		return m;
	}

	private static Date noon(int daysAgo) {
		return Date.from(LocalDate.now(EASTERN).minusDays(daysAgo).atTime(12, 0).atZone(EASTERN).toInstant());
	}
}
