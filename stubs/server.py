#!/usr/bin/env python3
"""Stand-in for the app's panel and for an IPTV server of the player_api.php kind, written from the app's calls.

Usage: python3 stubs/server.py PORT [--login-type login1|login2]
Listens on 127.0.0.1:PORT and serves, from the data files in stubs/data/:
  IPTV server:  player_api.php (user_info and the actions the app calls), /live/, /movie/, /series/ media paths
  panel:        api.php?action=get_login_type | get_app_config | device_recovery, api/sport.php,
                public/logo.png, public/background.png, public/qrcodes/qr.png
  old sports:   api.php?action=get_esportes
Times (expiry, "added", EPG, sports) are computed relative to now from offsets in the data.
Every request line is logged to stdout. Anything else answers 404.
"""
import base64
import json
import os
import struct
import sys
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
DAY = 86400
STARTED = time.time()  # expiry dates count from the start, so they stay fixed while it runs


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding="utf-8") as f:
        return json.load(f)


PANEL, USERS, LIVE, VOD, SERIES, SPORTS = (load(n) for n in (
    "panel.json", "users.json", "live.json", "vod.json", "series.json", "sports.json"))


def fmt(ts, pattern="%Y-%m-%d %H:%M:%S"):
    return time.strftime(pattern, time.localtime(ts))


def png(width, height, bg, fg):
    """A PNG of colour bg with a centred square of colour fg (half the smaller side)."""
    side = min(width, height) // 2
    x0, y0 = (width - side) // 2, (height - side) // 2
    plain, inner = bytes(bg) * width, bytes(bg) * x0 + bytes(fg) * side + bytes(bg) * (width - x0 - side)
    raw = b"".join(b"\x00" + (inner if y0 <= y < y0 + side else plain) for y in range(height))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


IMAGES = {
    "/public/logo.png": png(400, 160, (20, 60, 160), (255, 200, 0)),
    "/public/background.png": png(1280, 720, (25, 10, 45), (70, 30, 110)),
    "/public/qrcodes/qr.png": png(300, 300, (255, 255, 255), (0, 0, 0)),
}

# Media placeholders: null MPEG-TS packets, an ftyp box, and an HLS list of one .ts segment.
TS_BYTES = (b"\x47\x1f\xff\x10" + b"\xff" * 184) * 8
MP4_BYTES = struct.pack(">I", 24) + b"ftypisom" + struct.pack(">I", 0x200) + b"isomiso2"
MEDIA_TYPES = {"ts": "video/mp2t", "m3u8": "application/vnd.apple.mpegurl", "mp4": "video/mp4",
               "mkv": "video/x-matroska", "avi": "video/x-msvideo"}


def find_user(username, password):
    for u in USERS:
        if u["username"] == username and u["password"] == password:
            return u
    return None


def user_info(u, now):
    exp = int(STARTED + u["expires_in_days"] * DAY)
    return {
        "username": u["username"], "password": u["password"], "message": "", "auth": 1,
        "status": "Active" if exp > now else "Expired", "exp_date": str(exp),
        "is_trial": str(u["is_trial"]), "active_cons": "0",
        "created_at": str(int(now - u["created_days_ago"] * DAY)),
        "max_connections": str(u["max_connections"]), "allowed_output_formats": ["m3u8", "ts"],
    }


def categories(section):
    return [{"category_id": c["category_id"], "category_name": c["category_name"], "parent_id": 0}
            for c in section["categories"]]


def by_category(items, category_id):
    return [i for i in items if not category_id or i["category_id"] == category_id]


def live_stream(s, n, now, base):
    return {"num": n, "name": s["name"], "stream_type": "live", "stream_id": s["stream_id"],
            "stream_icon": base + "public/logo.png", "epg_channel_id": s["epg_channel_id"] or None,
            "added": str(int(now - s["added_days_ago"] * DAY)), "category_id": s["category_id"],
            "custom_sid": "", "tv_archive": 0, "direct_source": "", "tv_archive_duration": 0}


def vod_stream(v, n, now, base):
    return {"num": n, "name": v["name"], "stream_type": "movie", "stream_id": v["stream_id"],
            "stream_icon": base + "public/logo.png", "rating": v["rating"],
            "rating_5based": round(float(v["rating"]) / 2, 1),
            "added": str(int(now - v["added_days_ago"] * DAY)), "category_id": v["category_id"],
            "container_extension": v["ext"], "genre": v["genre"], "releaseDate": v["year"], "year": v["year"],
            "custom_sid": "", "direct_source": ""}


def series_item(s, n, now, base):
    return {"num": n, "name": s["name"], "series_id": s["series_id"], "cover": base + "public/logo.png",
            "plot": s["plot"], "cast": "", "director": "", "genre": s["genre"], "releaseDate": s["release_date"],
            "last_modified": str(int(now - s["modified_days_ago"] * DAY)), "rating": s["rating"],
            "rating_5based": round(float(s["rating"]) / 2, 1), "backdrop_path": [], "youtube_trailer": "",
            "episode_run_time": str(s["seasons"][0]["episodes"][0]["minutes"]), "category_id": s["category_id"]}


def duration(minutes):
    return "%02d:%02d:00" % divmod(minutes, 60)


def vod_info(v, now, base):
    return {
        "info": {"movie_image": base + "public/logo.png", "cover_big": base + "public/logo.png",
                 "name": v["name"], "plot": v["plot"], "description": v["plot"], "genre": v["genre"],
                 "releasedate": v["year"] + "-01-01", "release_date": v["year"] + "-01-01",
                 "duration": duration(v["minutes"]), "duration_secs": v["minutes"] * 60,
                 "episode_run_time": v["minutes"], "rating": v["rating"], "cast": "", "director": "",
                 "backdrop_path": [], "youtube_trailer": "", "tmdb_id": ""},
        "movie_data": {"stream_id": v["stream_id"], "name": v["name"], "year": v["year"],
                       "added": str(int(now - v["added_days_ago"] * DAY)), "category_id": v["category_id"],
                       "container_extension": v["ext"], "rating": v["rating"], "custom_sid": "",
                       "direct_source": ""},
    }


def series_info(s, n, now, base):
    seasons, episodes = [], {}
    for season in s["seasons"]:
        num = season["season_number"]
        seasons.append({"season_number": num, "name": "Temporada %d" % num, "episode_count": len(season["episodes"]),
                        "air_date": s["release_date"], "overview": "", "id": s["series_id"] * 10 + num,
                        "cover": base + "public/logo.png", "cover_big": base + "public/logo.png"})
        episodes[str(num)] = [
            {"id": str(e["id"]), "episode_num": i, "title": e["title"], "container_extension": s["ext"],
             "season": num, "added": str(int(now - s["modified_days_ago"] * DAY)), "custom_sid": "",
             "direct_source": "",
             "info": {"duration_secs": e["minutes"] * 60, "duration": duration(e["minutes"]), "plot": e["plot"],
                      "movie_image": base + "public/logo.png", "rating": s["rating"]}}
            for i, e in enumerate(season["episodes"], 1)]
    return {"seasons": seasons, "info": series_item(s, n, now, base), "episodes": episodes}


def short_epg(channel, limit, now):
    """The channel's programme list repeated back to back from local midnight; from the one airing now."""
    programmes = LIVE["epg"].get(channel["epg"] or "", [])
    if not programmes:
        return {"epg_listings": []}
    cycle = sum(p["minutes"] for p in programmes) * 60
    midnight = time.mktime(time.localtime(now)[:3] + (0, 0, 0, 0, 0, -1))
    start = int(midnight + (now - midnight) // cycle * cycle)
    listings, k = [], 0
    while len(listings) < limit:
        p = programmes[k % len(programmes)]
        stop = start + p["minutes"] * 60
        if stop > now:
            listings.append({
                "id": str(channel["stream_id"] * 100000 + (start // 60) % 100000),
                "epg_id": str(channel["stream_id"]),
                "title": base64.b64encode(p["title"].encode()).decode(),
                "lang": "pt", "start": fmt(start), "end": fmt(stop),
                "description": base64.b64encode(p["description"].encode()).decode(),
                "channel_id": channel["epg_channel_id"],
                "start_timestamp": str(start), "stop_timestamp": str(stop)})
        start, k = stop, k + 1
    return {"epg_listings": listings}


def sport_state(e, now):
    start = now // 60 * 60 + e["start_in_minutes"] * 60
    elapsed = int(now - start) // 60
    status = "notstarted" if elapsed < 0 else "inprogress" if elapsed < 110 else "finished"
    return start, status, ("%d'" % min(elapsed, 90)) if status == "inprogress" else None


def sports_brapi(now):
    events = []
    for e in SPORTS:
        start, status, tempo = sport_state(e, now)
        played = status != "notstarted"
        events.append({"id": e["id"], "jogoExtId": e["jogoExtId"], "timeA": e["timeA"], "timeB": e["timeB"],
                       "golsA": e["golsA"] if played else 0, "golsB": e["golsB"] if played else 0,
                       "logoA_url": None, "logoB_url": None,
                       "description": "%s: %s x %s" % (e["campeonato"]["campName"], e["timeA"], e["timeB"]),
                       "status": status, "start": fmt(start, "%Y-%m-%dT%H:%M:%S"), "tempo_atual": tempo,
                       "idCamp": e["campeonato"]["id"], "campeonato": e["campeonato"], "canais": e["canais"]})
    return events


def esportes(now):
    names = {"notstarted": "Não iniciado", "inprogress": "Em andamento", "finished": "Finalizado"}
    events = []
    for e in SPORTS:
        start, status, _ = sport_state(e, now)
        events.append({"id": str(e["id"]), "eventName": "%s vs %s" % (e["timeA"], e["timeB"]),
                       "homeTeam": e["timeA"], "awayTeam": e["timeB"], "homeBadge": None, "awayBadge": None,
                       "date": fmt(start, "%Y-%m-%d"), "time": fmt(start, "%H:%M"), "adjustedTime": None,
                       "timeLocal": fmt(start, "%H:%M"), "league": e["campeonato"]["campName"],
                       "venue": e["venue"], "city": e["city"], "imageUrl": None,
                       "channels": ", ".join(c["init"] for c in e["canais"]) or "Não disponível",
                       "status": names[status]})
    return {"success": True, "events": events}


class Handler(BaseHTTPRequestHandler):
    server_version = "IPTVStub/1.0"

    def log_message(self, fmt_, *args):
        sys.stdout.write("%s %s\n" % (self.log_date_time_string(), fmt_ % args))
        sys.stdout.flush()

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def not_found(self):
        self.send(404, {"error": "not found"})

    def do_GET(self):
        raw_path, _, query = self.path.partition("?")
        path = "/" + "/".join(p for p in raw_path.split("/") if p)  # the players may build "base//movie/..."
        q = {k: v[0] for k, v in parse_qs(query).items()}
        now = time.time()
        base = "http://127.0.0.1:%d/" % self.server.server_port
        if path == "/player_api.php":
            return self.player_api(q, now, base)
        if path == "/api.php":
            return self.panel(q, now, base)
        if path == "/api/sport.php":
            return self.send(200, sports_brapi(now))
        if path in IMAGES:
            return self.send(200, IMAGES[path], "image/png")
        parts = path.split("/")
        if len(parts) == 5 and parts[1] in ("live", "movie", "series"):
            return self.media(parts[1], parts[2], parts[3], parts[4], base)
        self.not_found()

    def player_api(self, q, now, base):
        u = find_user(q.get("username"), q.get("password"))
        if u is None:
            return self.send(200, {"user_info": {"auth": 0}})
        action, cat = q.get("action"), q.get("category_id")
        info = user_info(u, now)
        if action is None:
            return self.send(200, {"user_info": info, "server_info": {
                "url": "127.0.0.1", "port": str(self.server.server_port), "https_port": "",
                "server_protocol": "http", "rtmp_port": "", "timezone": time.strftime("%Z"),
                "timestamp_now": int(now), "time_now": fmt(now)}})
        lists = {
            "get_live_categories": lambda: categories(LIVE),
            "get_vod_categories": lambda: categories(VOD),
            "get_series_categories": lambda: categories(SERIES),
            "get_live_streams": lambda: [live_stream(s, n, now, base)
                                         for n, s in enumerate(by_category(LIVE["streams"], cat), 1)],
            "get_vod_streams": lambda: [vod_stream(v, n, now, base)
                                        for n, v in enumerate(by_category(VOD["streams"], cat), 1)],
            "get_series": lambda: [series_item(s, n, now, base)
                                   for n, s in enumerate(by_category(SERIES["series"], cat), 1)],
        }
        active = info["status"] == "Active"
        if action in lists:
            return self.send(200, lists[action]() if active else [])
        if action == "get_vod_info":
            found = [v for v in VOD["streams"] if str(v["stream_id"]) == q.get("vod_id")]
            if not (active and found):
                return self.not_found()
            return self.send(200, vod_info(found[0], now, base))
        if action == "get_series_info":
            found = [(n, s) for n, s in enumerate(SERIES["series"], 1) if str(s["series_id"]) == q.get("series_id")]
            if not (active and found):
                return self.not_found()
            return self.send(200, series_info(found[0][1], found[0][0], now, base))
        if action == "get_short_epg":
            found = [s for s in LIVE["streams"] if str(s["stream_id"]) == q.get("stream_id")]
            limit = int(q["limit"]) if q.get("limit", "").isdigit() else 4
            return self.send(200, short_epg(found[0], limit, now) if active and found else {"epg_listings": []})
        self.not_found()

    def panel(self, q, now, base):
        action = q.get("action")
        if action == "get_login_type":
            return self.send(200, {"type": LOGIN_TYPE})
        if action == "get_app_config":
            return self.send(200, {"dns_list": [base], "app_config": {
                "logo_url": base + "public/logo.png", "app_name": PANEL["app_name"], "version": PANEL["version"]}})
        if action == "device_recovery":
            device = next((d for d in PANEL["devices"] if d["device_id"] == q.get("device_id")), None)
            user = next((u for u in USERS if device and u["username"] == device["username"]), None)
            if user is None:
                return self.send(200, {"success": False})
            return self.send(200, {"success": True, "username": user["username"], "password": user["password"],
                                   "dns": base})
        if action == "get_esportes":
            return self.send(200, esportes(now))
        self.not_found()

    def media(self, kind, username, password, filename, base):
        u = find_user(username, password)
        if u is None or user_info(u, time.time())["status"] != "Active":
            return self.send(401, {"error": "unauthorized"})
        ident, _, ext = filename.partition(".")
        if kind == "live":
            known = any(str(s["stream_id"]) == ident for s in LIVE["streams"]) and ext in ("", "ts", "m3u8")
        elif kind == "movie":
            known = any(str(v["stream_id"]) == ident and v["ext"] == ext for v in VOD["streams"])
        else:
            known = any(str(e["id"]) == ident and s["ext"] == ext for s in SERIES["series"]
                        for season in s["seasons"] for e in season["episodes"])
        if not known:
            return self.not_found()
        if ext == "m3u8":
            playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n" \
                       "#EXTINF:10.0,\n%slive/%s/%s/%s.ts\n" % (base, username, password, ident)
            return self.send(200, playlist.encode(), MEDIA_TYPES["m3u8"])
        self.send(200, MP4_BYTES if kind != "live" else TS_BYTES, MEDIA_TYPES.get(ext or "ts", "video/mp4"))


if __name__ == "__main__":
    args = sys.argv[1:]
    if not args or not args[0].isdigit():
        sys.exit("usage: python3 stubs/server.py PORT [--login-type login1|login2]")
    LOGIN_TYPE = args[args.index("--login-type") + 1] if "--login-type" in args else PANEL["login_type"]
    httpd = ThreadingHTTPServer(("127.0.0.1", int(args[0])), Handler)
    print("stub panel + IPTV server on http://127.0.0.1:%d/ (login type %s)" % (httpd.server_port, LOGIN_TYPE),
          flush=True)
    httpd.serve_forever()
