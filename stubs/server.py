#!/usr/bin/env python3
"""Stand-in for the app's backend (the PHP scripts under /schedulink_api/), for runs on this machine.

    python3 stubs/server.py [--host 127.0.0.1] [--port 8080] [--data stubs/data]

Point the app at it with the JVM property schedulink.api.host=http://127.0.0.1:8080. Every script answers at
/schedulink_api/<name>.php; uploads are served from <data>/uploads under /schedulink_api/uploads/. State lives in
<data>/schedulink.db (SQLite); a fresh database is filled from stubs/seed.json at first start. Wire rules the app
relies on: always HTTP 200 with status and message, bare arrays for lists, real booleans, list keys always present.

Two parts are stand-ins and say so where they are written:
- the payment gateway (generate_payment_qr, check_paymongo_payment, verify_payment_qr) never settles: every payment
  stays unpaid;
- Google sign-in (oauth_login) can't be verified here and is refused.
Python 3 standard library only.
"""
import argparse, base64, datetime as dt, hashlib, hmac, json, mimetypes, os, re, secrets, sqlite3, struct, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

MNL = dt.timezone(dt.timedelta(hours=8))  # Asia/Manila, no daylight saving
ACTIVE = ('Pending', 'Awaiting Payment', 'Approved', 'Confirmed', 'Cancel Pending')
LEVELS = {'low': 1, 'medium': 2, 'high': 3}
CATEGORIES = ('lights', 'sound', 'stages', 'bleachers', 'fans', 'scoreboards')
ID_COLS = {'lighting_id': 'lights', 'sound_id': 'sound', 'stage_id': 'stages', 'bleacher_id': 'bleachers',
           'fan_id': 'fans', 'scoreboard_id': 'scoreboards'}
MAX_FAILS, LOCK_SECONDS = 5, 60
DEFAULT_POLICY = dict(full_refund_hours=72, partial_refund_percentage=50.0, partial_refund_hours=24,
                      no_refund_hours=24, service_fee=0.0, service_fee_method='fixed')
DAYS = ('Sunday', 'Monday', 'Tuesday', 'Wednesday', 'Thursday', 'Friday', 'Saturday')

SCHEMA = """
CREATE TABLE barangays(id INTEGER PRIMARY KEY, name TEXT, resident_discount_percent REAL DEFAULT 20,
  free_chairs INTEGER DEFAULT 30, gcash_number TEXT, gcash_name TEXT, maya_number TEXT, maya_name TEXT,
  payment_instructions TEXT, full_refund_hours INTEGER, partial_refund_percentage REAL, partial_refund_hours INTEGER,
  no_refund_hours INTEGER, service_fee REAL, service_fee_method TEXT);
CREATE TABLE users(id INTEGER PRIMARY KEY, full_name TEXT, email TEXT UNIQUE COLLATE NOCASE, contact_number TEXT,
  password_hash TEXT, address TEXT, barangay_id INTEGER, profile_picture TEXT, role TEXT DEFAULT 'resident',
  failed_attempts INTEGER DEFAULT 0, locked_until REAL DEFAULT 0, last_seen REAL DEFAULT 0, created_at TEXT);
CREATE TABLE verifications(id INTEGER PRIMARY KEY, user_id INTEGER, barangay_id INTEGER, full_name TEXT,
  contact_number TEXT, barangay_address TEXT, purok TEXT, years_of_residency TEXT, proof_path TEXT, status TEXT,
  created_at TEXT);
CREATE TABLE facility_types(id INTEGER PRIMARY KEY, type_name TEXT, icon TEXT);
CREATE TABLE facilities(id INTEGER PRIMARY KEY, name TEXT, description TEXT, type_id INTEGER, barangay_id INTEGER,
  location TEXT, price REAL, rate_type TEXT, capacity INTEGER, open_time TEXT, close_time TEXT, status TEXT,
  image_url TEXT, reservation_fee_upon REAL, reservation_fee_upon_type TEXT);
CREATE TABLE facility_schedules(facility_id INTEGER, day_of_week INTEGER, is_open INTEGER, open_time TEXT,
  close_time TEXT, PRIMARY KEY(facility_id, day_of_week));
CREATE TABLE facility_gallery(id INTEGER PRIMARY KEY, facility_id INTEGER, image_path TEXT, created_at TEXT);
CREATE TABLE inventory_items(id INTEGER PRIMARY KEY, barangay_id INTEGER, facility_id INTEGER, category TEXT,
  name TEXT, size TEXT, quantity INTEGER, price_per_unit REAL, price_type TEXT, status TEXT);
CREATE TABLE bookings(id INTEGER PRIMARY KEY, user_id INTEGER, facility_id INTEGER, facility_name TEXT,
  booking_date TEXT, end_date TEXT, time_slot TEXT, end_time TEXT, people_count INTEGER DEFAULT 0,
  reservation_type TEXT DEFAULT 'Standard', status TEXT, addons TEXT DEFAULT '', chairs_count INTEGER DEFAULT 0,
  tables_count INTEGER DEFAULT 0, lighting_id INTEGER, sound_id INTEGER, stage_id INTEGER, bleacher_id INTEGER,
  fan_id INTEGER, scoreboard_id INTEGER, subtotal_price REAL DEFAULT 0, total_price REAL DEFAULT 0,
  discount_amount REAL DEFAULT 0, payment_type TEXT DEFAULT 'full', paid_amount REAL DEFAULT 0,
  is_rated INTEGER DEFAULT 0, event_type TEXT, priority_level TEXT, organizer_name TEXT, priority_notes TEXT,
  is_auto_flagged INTEGER DEFAULT 0, is_outside_hours INTEGER DEFAULT 0, excess_chairs INTEGER DEFAULT 0,
  excess_tables INTEGER DEFAULT 0, attachment_path TEXT, attachment_name TEXT, cancel_reason TEXT,
  cancel_comment TEXT, refund_amount REAL, cancelled_at TEXT, overridden_by INTEGER,
  reminder_day_sent INTEGER DEFAULT 0, reminder_hour_sent INTEGER DEFAULT 0, created_at TEXT, updated_at TEXT);
CREATE TABLE payments(id INTEGER PRIMARY KEY, booking_id INTEGER, user_id INTEGER, amount REAL, payment_type TEXT,
  payment_method TEXT, token TEXT UNIQUE, payment_intent_id TEXT, status TEXT, expires_at TEXT, created_at TEXT);
CREATE TABLE reviews(id INTEGER PRIMARY KEY, booking_id INTEGER UNIQUE, user_id INTEGER, facility_id INTEGER,
  rating INTEGER, comment TEXT, created_at TEXT);
CREATE TABLE complaints(id INTEGER PRIMARY KEY, user_id INTEGER, booking_id INTEGER, message TEXT, priority TEXT,
  status TEXT DEFAULT 'open', created_at TEXT);
CREATE TABLE favorites(user_id INTEGER, facility_id INTEGER, created_at TEXT, PRIMARY KEY(user_id, facility_id));
CREATE TABLE notifications(id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, title TEXT, message TEXT,
  type TEXT, status TEXT DEFAULT 'unread', booking_id INTEGER, created_at TEXT);
CREATE TABLE threads(id INTEGER PRIMARY KEY, user_id INTEGER, barangay_id INTEGER, is_favorite INTEGER DEFAULT 0,
  deleted INTEGER DEFAULT 0, last_at TEXT, created_at TEXT);
CREATE TABLE messages(id INTEGER PRIMARY KEY, thread_id INTEGER, sender_type TEXT, sender_id INTEGER, body TEXT,
  created_at TEXT, delivered_at TEXT, seen_at TEXT);
CREATE TABLE attachments(id INTEGER PRIMARY KEY, message_id INTEGER, file_path TEXT, file_name TEXT, mime_type TEXT,
  file_size INTEGER);
"""


class Err(Exception):
    def __init__(self, message, **extra):
        super().__init__(message)
        self.body = dict(status='error', message=message, **extra)


def err(message, **extra):
    raise Err(message, **extra)


# ---- small helpers -------------------------------------------------------------------------------------------

def now():
    return dt.datetime.now(MNL)


def stamp(t=None):
    return (t or now()).strftime('%Y-%m-%d %H:%M:%S')


def today():
    return now().date()


def day_of(ms):
    """Epoch milliseconds (or seconds) to the Manila calendar day."""
    v = int(float(ms))
    return dt.datetime.fromtimestamp(v / 1000 if v > 10**11 else v, MNL).date()


def ms_of(day):
    return int(dt.datetime.combine(day, dt.time(), MNL).timestamp() * 1000)


def iso_day(s):
    return dt.date.fromisoformat(s)


def t24(s):
    """'14:00:00', '14:00', '2:00 PM' or '2:00PM' to 'HH:MM:SS'; None when unreadable."""
    s = (s or '').strip().upper()
    for fmt in ('%H:%M:%S', '%H:%M', '%I:%M %p', '%I:%M%p'):
        try:
            return dt.datetime.strptime(s, fmt).strftime('%H:%M:%S')
        except ValueError:
            pass
    return None


def secs(t):
    h, m, s = (int(x) for x in t.split(':'))
    return h * 3600 + m * 60 + s


def hm12(t):
    if not t:
        return None
    v = dt.datetime.strptime(t, '%H:%M:%S')
    return f"{v.hour % 12 or 12}:{v.minute:02d} {'AM' if v.hour < 12 else 'PM'}"


def dlabel(d):
    return f"{d:%b} {d.day}, {d.year}"


def peso(x):
    return f"₱{x:,.2f}"


def days(d0, d1):
    for i in range((d1 - d0).days + 1):
        yield d0 + dt.timedelta(days=i)


def hash_pw(pw, salt=None):
    salt = salt or secrets.token_hex(16)
    return 'pbkdf2$%s$%s' % (salt, hashlib.pbkdf2_hmac('sha256', pw.encode(), salt.encode(), 100_000).hex())


def check_pw(pw, stored):
    if not stored:
        return False
    return hmac.compare_digest(hash_pw(pw, stored.split('$')[1]), stored)


def strong(pw):
    return (8 <= len(pw) <= 20 and re.search('[A-Z]', pw) and re.search('[0-9]', pw)
            and re.search('[^A-Za-z0-9]', pw))


def png(w, h, colour):
    """A solid-colour PNG (placeholder art)."""
    rgb = bytes.fromhex(colour.lstrip('#'))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    raw = (b'\0' + rgb * w) * h
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def multipart(body, ctype):
    """Parts of a multipart/form-data body: {name: text} and [(name, filename, mime, bytes)]."""
    boundary = re.search(r'boundary="?([^";]+)"?', ctype).group(1).encode()
    fields, files = {}, []
    for chunk in body.split(b'--' + boundary)[1:]:
        if chunk.startswith(b'--'):
            break
        head, _, data = chunk.partition(b'\r\n\r\n')
        data = data[:-2] if data.endswith(b'\r\n') else data
        heads = {k.strip().lower(): v.strip() for k, _, v in
                 (line.partition(':') for line in head.decode('utf-8', 'replace').split('\r\n') if ':' in line)}
        disp = heads.get('content-disposition', '')
        name = re.search(r'(?:^|;)\s*name="([^"]*)"', disp)
        fname = re.search(r'filename="([^"]*)"', disp)
        if not name:
            continue
        if fname:
            files.append((name.group(1), fname.group(1), heads.get('content-type', 'application/octet-stream'), data))
        else:
            fields[name.group(1)] = data.decode('utf-8', 'replace')
    return fields, files


class Req:
    """One call: its parameters (query and body, '' counted as missing), its files, the database and base URL."""

    def __init__(self, db, params, files, host, uploads):
        self.db, self.p, self.files, self.uploads = db, params, files, uploads
        self.base = f"http://{host}/schedulink_api/"

    def __call__(self, key, default=None):
        v = (self.p.get(key) or '').strip()
        return v if v else default

    def raw(self, key):
        return self.p.get(key) or ''

    def int(self, key, default=None):
        v = self(key)
        if v is None:
            return default
        try:
            return int(float(v))
        except ValueError:
            err(f"Invalid {key}")

    def float(self, key, default=0.0):
        try:
            return float(self(key, default))
        except ValueError:
            err(f"Invalid {key}")

    def q(self, sql, *args):
        return self.db.execute(sql, args).fetchall()

    def one(self, sql, *args):
        return self.db.execute(sql, args).fetchone()

    def url(self, path):
        """Absolute URL of a file under uploads/ (None for none)."""
        return self.base + 'uploads/' + path if path else None

    def save(self, folder, fname, data):
        """Stores an upload under uploads/<folder>/ and returns its path below uploads/."""
        ext = os.path.splitext(fname or '')[1].lower()
        ext = ext if re.fullmatch(r'\.[a-z0-9]{1,5}', ext) else ''
        path = f"{folder}/{secrets.token_hex(8)}{ext}"
        target = self.uploads / path
        target.parent.mkdir(parents=True, exist_ok=True)
        target.write_bytes(data)
        return path


def user(r, key='user_id'):
    u = r.one('SELECT * FROM users WHERE id=?', r.int(key, -1))
    return u or err('User not found. Please log in again.')


def owned_booking(r):
    b = r.one('SELECT * FROM bookings WHERE id=? AND user_id=?', r.int('booking_id', -1), r.int('user_id', -1))
    return b or err('Booking not found.')


def notify(r, uid, title, message, kind, booking_id=None):
    r.db.execute('INSERT INTO notifications(user_id, title, message, type, status, booking_id, created_at) '
                 'VALUES (?,?,?,?,?,?,?)', (uid, title, message, kind, 'unread', booking_id, stamp()))


def describe(b):
    d0, d1 = iso_day(b['booking_date']), iso_day(b['end_date'])
    when = dlabel(d0) if d0 == d1 else f"{dlabel(d0)} to {dlabel(d1)}"
    return f"Booking #{b['id']} for {b['facility_name']} on {when} ({hm12(b['time_slot'])}–{hm12(b['end_time'])})"


def starts_at(b):
    return dt.datetime.combine(iso_day(b['booking_date']), dt.time.fromisoformat(b['time_slot']), MNL)


def ends_at(b):
    return dt.datetime.combine(iso_day(b['end_date']), dt.time.fromisoformat(b['end_time']), MNL)


def policy_of(r, barangay_id):
    b = r.one('SELECT * FROM barangays WHERE id=?', barangay_id) if barangay_id else None
    return {k: (b[k] if b and b[k] is not None else v) for k, v in DEFAULT_POLICY.items()}


def closed_day(r, f, d0, d1):
    """The first day in d0..d1 on which the facility's weekly schedule is closed, or None."""
    closed = {row['day_of_week'] for row in
              r.q('SELECT day_of_week FROM facility_schedules WHERE facility_id=? AND is_open=0', f['id'])}
    return next((d for d in days(d0, d1) if (d.weekday() + 1) % 7 in closed), None)


def overlapping(r, where, args, d0, d1, t0, t1, exclude=None):
    """Active bookings matching `where` whose dates meet d0..d1 and whose hours meet t0..t1 (t0 None: any hour)."""
    rows = r.q('SELECT b.*, u.full_name AS user_name FROM bookings b JOIN users u ON u.id=b.user_id '
               f'WHERE {where} AND b.status IN ({",".join("?" * len(ACTIVE))}) AND b.booking_date<=? AND b.end_date>=? '
               'AND b.id<>? ORDER BY b.booking_date, b.time_slot', *args, *ACTIVE, d1.isoformat(), d0.isoformat(),
               exclude or -1)
    if t0 is None:
        return rows
    return [b for b in rows if secs(t0) < secs(b['end_time']) and secs(t1) > secs(b['time_slot'])]


def booker(b):
    return b['organizer_name'] if b['reservation_type'] == 'Priority' and b['organizer_name'] else b['user_name']


def inventory(r, barangay_id, facility_id, d0=None, d1=None, t0=None, t1=None, exclude=None):
    """The barangay's items (those of other facilities left out) with `left` = stock less active reservations."""
    items = [dict(i) for i in r.q('SELECT * FROM inventory_items WHERE barangay_id=? AND (facility_id IS NULL OR '
                                  'facility_id=? OR ? IS NULL) ORDER BY id', barangay_id, facility_id, facility_id)]
    used = {}
    if d0:
        for b in overlapping(r, 'b.facility_id IN (SELECT id FROM facilities WHERE barangay_id=?)', [barangay_id],
                             d0, d1, t0, t1, exclude):
            used['chairs'] = used.get('chairs', 0) + (b['chairs_count'] or 0)
            used['tables'] = used.get('tables', 0) + (b['tables_count'] or 0)
            for col in ID_COLS:
                if b[col]:
                    used[b[col]] = used.get(b[col], 0) + 1
    for cat in ('chairs', 'tables'):  # one pool per category
        for i in (i for i in items if i['category'] == cat):
            i['left'] = max(0, i['quantity'] - used.get(cat, 0))
            used[cat] = max(0, used.get(cat, 0) - i['quantity'])
    for i in items:
        if i['category'] not in ('chairs', 'tables'):
            i['left'] = max(0, i['quantity'] - used.get(i['id'], 0))
        if i['status'] != 'available':
            i['left'] = 0
    return items


def check_inventory(r, f, v, exclude=None):
    items = inventory(r, f['barangay_id'], f['id'], iso_day(v['booking_date']), iso_day(v['end_date']),
                      v['time_slot'], v['end_time'], exclude)
    for cat, key in (('chairs', 'chairs_count'), ('tables', 'tables_count')):
        left = sum(i['left'] for i in items if i['category'] == cat)
        if v[key] > left:
            err(f"Only {left} {cat} are left for that time.", code='INVENTORY')
    for col, cat in ID_COLS.items():
        if v[col] is not None:
            item = next((i for i in items if i['id'] == v[col] and i['category'] == cat), None)
            if not item or item['left'] < 1:
                err(f"{item['name'] if item else 'That item'} is not available for that time.", code='INVENTORY')


def slot(r, past_ok=False):
    """Reads and checks the facility, days and hours of a booking request. Returns (facility, d0, d1, t0, t1)."""
    f = r.one('SELECT * FROM facilities WHERE id=?', r.int('facility_id', -1)) or err('Facility not found.')
    if not r('timestamp'):
        err('Please choose a date.')
    d0 = day_of(r('timestamp'))
    d1 = day_of(r('end_timestamp') or r('end_date_ms') or r('timestamp'))
    t0, t1 = t24(r('time_slot') or r('start_time')) or f['open_time'], t24(r('end_time')) or f['close_time']
    if d1 < d0:
        err('The end date is before the start date.')
    if (d1 - d0).days > 366:
        err('Bookings can span at most a year.')
    if secs(t1) <= secs(t0):
        err('The end time must be after the start time.')
    if not past_ok:
        if f['status'] == 'maintenance':
            err(f"{f['name']} is under maintenance.")
        if dt.datetime.combine(d0, dt.time.fromisoformat(t0), MNL) < now():
            err('That date and time have already passed.')
    closed = closed_day(r, f, d0, d1)
    if closed:
        err(f"{f['name']} is closed on {DAYS[(closed.weekday() + 1) % 7]}s.", code='CLOSED_DAY', is_closed_day=True,
            has_conflict=False)
    return f, d0, d1, t0, t1


def booking_values(r, f, d0, d1, t0, t1):
    total = r.float('total_price')
    sub = r.float('subtotal_price', total)
    v = dict(facility_id=f['id'], facility_name=f['name'], booking_date=d0.isoformat(), end_date=d1.isoformat(),
             time_slot=t0, end_time=t1, people_count=r.int('people_count', 0), addons=r('addons', ''),
             reservation_type='Priority' if r('reservation_type', '').lower() == 'priority' else 'Standard',
             chairs_count=max(0, r.int('chairs_count', 0)), tables_count=max(0, r.int('tables_count', 0)),
             total_price=total, subtotal_price=sub, discount_amount=max(0.0, round(sub - total, 2)),
             updated_at=stamp())
    for col in ID_COLS:
        v[col] = r.int(col)
    if total < 0 or v['people_count'] < 0:
        err('Invalid amounts.')
    return v


def priority_values(r, v):
    level = (r('priority_level') or 'Low').capitalize()
    if level.lower() not in LEVELS:
        err('Invalid priority level.')
    v.update(reservation_type='Priority', priority_level=level, event_type=r('event_type'),
             organizer_name=r('organizer_name'), priority_notes=r('priority_notes'),
             is_auto_flagged=r.int('is_auto_flagged', 0), is_outside_hours=r.int('is_outside_hours', 0),
             excess_chairs=r.int('excess_chairs', 0), excess_tables=r.int('excess_tables', 0))
    return v


def place_priority(r, v, d0, d1, exclude=None):
    """Refuses when an overlapping priority booking has the same or a higher level; returns overlapping standard ones."""
    rows = overlapping(r, 'b.facility_id=?', [v['facility_id']], d0, d1, v['time_slot'], v['end_time'], exclude)
    for b in rows:
        if b['reservation_type'] == 'Priority' and LEVELS.get((b['priority_level'] or 'low').lower(), 1) >= \
                LEVELS[v['priority_level'].lower()]:
            err(f"A {b['priority_level'].lower()} priority event is already booked for that time.",
                code='PRIORITY_CONFLICT', conflicting_level=b['priority_level'].lower())
    return [b for b in rows if b['reservation_type'] != 'Priority']


def override(r, standard, new_id):
    for b in standard:
        r.db.execute("UPDATE bookings SET status='Cancelled', cancel_reason='Overridden by priority event', "
                     'cancelled_at=?, overridden_by=?, updated_at=? WHERE id=?', (stamp(), new_id, stamp(), b['id']))
        notify(r, b['user_id'], 'Booking cancelled for a priority event',
               f"{describe(b)} was cancelled because a priority event was booked for the same time.",
               'priority_cancel', b['id'])


def insert(r, table, v):
    cur = r.db.execute(f"INSERT INTO {table} ({','.join(v)}) VALUES ({','.join('?' * len(v))})", list(v.values()))
    return cur.lastrowid


def update(r, table, v, row_id):
    r.db.execute(f"UPDATE {table} SET {','.join(k + '=?' for k in v)} WHERE id=?", [*v.values(), row_id])


# ---- JSON rows -------------------------------------------------------------------------------------------------

FACILITY_SQL = ('SELECT f.*, t.type_name, g.name AS barangay_name, (SELECT AVG(rating) FROM reviews WHERE '
                'facility_id=f.id) AS avg_rating, (SELECT COUNT(*) FROM reviews WHERE facility_id=f.id) AS n_reviews, '
                'EXISTS(SELECT 1 FROM favorites WHERE user_id=? AND facility_id=f.id) AS fav FROM facilities f '
                'LEFT JOIN facility_types t ON t.id=f.type_id LEFT JOIN barangays g ON g.id=f.barangay_id')


def facility_json(r, f):
    fee = f['reservation_fee_upon']
    return dict(id=str(f['id']), name=f['name'], description=f['description'], location=f['location'],
                price=f"{f['price']:.2f}", rate_type=f['rate_type'], rating=round(f['avg_rating'] or 0.0, 1),
                review_count=f['n_reviews'], status=f['status'], is_favorite=bool(f['fav']),
                image_url=r.url(f['image_url']), reservation_fee_upon=None if fee is None else f"{fee:.2f}",
                reservation_fee_upon_type=f['reservation_fee_upon_type'], capacity=f['capacity'],
                barangay_id=str(f['barangay_id']), barangay_name=f['barangay_name'], open_time=f['open_time'],
                close_time=f['close_time'], type_name=f['type_name'])


BOOKING_SQL = ('SELECT b.*, u.full_name AS user_name, f.image_url, f.barangay_id, f.capacity, f.price, f.rate_type, '
               'f.open_time, f.close_time, g.name AS barangay_name, (SELECT payment_method FROM payments WHERE '
               "booking_id=b.id ORDER BY id DESC LIMIT 1) AS last_method, EXISTS(SELECT 1 FROM payments WHERE "
               "booking_id=b.id AND status='pending' AND expires_at>?) AS pay_pending FROM bookings b "
               'JOIN users u ON u.id=b.user_id LEFT JOIN facilities f ON f.id=b.facility_id '
               'LEFT JOIN barangays g ON g.id=f.barangay_id')


def booking_json(r, b, twelve_hour=True):
    names = {i['id']: i['name'] for i in r.q('SELECT id, name FROM inventory_items')}
    total, paid = b['total_price'] or 0.0, b['paid_amount'] or 0.0
    fmt = hm12 if twelve_hour else (lambda t: t)
    out = dict(id=str(b['id']), user_id=str(b['user_id']), facility_id=str(b['facility_id']),
               facility_name=b['facility_name'], barangay_id=str(b['barangay_id']), barangay_name=b['barangay_name'],
               image_url=r.url(b['image_url']), timestamp=ms_of(iso_day(b['booking_date'])),
               end_date_ms=ms_of(iso_day(b['end_date'])), booking_date=b['booking_date'], end_date=b['end_date'],
               time_slot=fmt(b['time_slot']), end_time=fmt(b['end_time']), people_count=b['people_count'],
               addons=b['addons'] or '', reservation_type=b['reservation_type'], status=b['status'],
               chairs_count=b['chairs_count'], tables_count=b['tables_count'])
    for col in ID_COLS:
        out[col] = None if b[col] is None else str(b[col])
        out[col.replace('_id', '_name')] = names.get(b[col])
    out.update(total_price=total, subtotal_price=b['subtotal_price'], discount_amount=b['discount_amount'],
               paid_amount=paid, is_paid=paid >= total, remaining_balance=round(max(0.0, total - paid), 2),
               payment_status='paid' if paid >= total else 'pending' if b['pay_pending'] else
               'partial' if paid > 0 else 'unpaid',
               payment_method=b['last_method'], payment_type=b['payment_type'], is_rated=b['is_rated'],
               booker_name=booker(b), event_type=b['event_type'], priority_level=b['priority_level'],
               organizer_name=b['organizer_name'], priority_notes=b['priority_notes'],
               attachment_name=b['attachment_name'], attachment_url=r.url(b['attachment_path']),
               cancel_reason=b['cancel_reason'], refund_amount=b['refund_amount'], created_at=b['created_at'],
               capacity=b['capacity'], price=None if b['price'] is None else f"{b['price']:.2f}",
               rate_type=b['rate_type'], open_time=b['open_time'], close_time=b['close_time'])
    return out


def user_json(u, r, address=False):
    g = r.one('SELECT name FROM barangays WHERE id=?', u['barangay_id'])
    out = dict(id=str(u['id']), full_name=u['full_name'], email=u['email'], contact_number=u['contact_number'] or '',
               barangay_id=None if u['barangay_id'] is None else str(u['barangay_id']),
               barangay_name=g['name'] if g else None, profile_picture=u['profile_picture'])
    if address:
        out['address'] = u['address']
    return out


# ---- endpoints -------------------------------------------------------------------------------------------------

HANDLERS = {}


def api(name):
    def register(fn):
        HANDLERS[name] = fn
        return fn
    return register


@api('login')
def login(r):
    email, pw = r('email', ''), r.raw('password')
    u = r.one('SELECT * FROM users WHERE email=?', email)
    t = now().timestamp()
    if u and u['locked_until'] > t:
        left = int(u['locked_until'] - t) + 1
        return dict(status='locked', message=f"Too many failed attempts. Try again in {left} seconds.", user=None,
                    remaining_seconds=left)
    if not u or not check_pw(pw, u['password_hash']):
        if not u:
            return dict(status='error', message='Incorrect email or password', user=None)
        fails = u['failed_attempts'] + 1
        if fails >= MAX_FAILS:
            r.db.execute('UPDATE users SET failed_attempts=0, locked_until=? WHERE id=?', (t + LOCK_SECONDS, u['id']))
            return dict(status='locked', message=f"Too many failed attempts. Try again in {LOCK_SECONDS} seconds.",
                        user=None, remaining_seconds=LOCK_SECONDS, attempts_left=0)
        r.db.execute('UPDATE users SET failed_attempts=? WHERE id=?', (fails, u['id']))
        return dict(status='error', message='Incorrect email or password', user=None, attempts_left=MAX_FAILS - fails)
    r.db.execute('UPDATE users SET failed_attempts=0, locked_until=0 WHERE id=?', (u['id'],))
    return dict(status='success', message='Login successful', user=user_json(u, r))


@api('oauth_login')
def oauth_login(r):
    # STAND-IN: a Google ID token can't be verified on this machine, so Google sign-in is refused.
    return dict(status='error', message="Google sign-in isn't available on this test server. "
                                        'Please log in with your email and password.', user=None)


def check_account(r, uid=None):
    name, email, contact = r('full_name'), r('email'), r('contact_number')
    if not name or not email or not contact:
        err('Please fill in your name, email and contact number.')
    if not re.fullmatch(r'[^@\s]+@[^@\s]+\.[^@\s]+', email):
        err('Please enter a valid email address.')
    if r.one('SELECT 1 FROM users WHERE email=? AND id<>?', email, uid or -1):
        err('Email already registered')
    bid = r.int('barangay_id')
    if bid is None or not r.one('SELECT 1 FROM barangays WHERE id=?', bid):
        err('Please choose your barangay.')
    return dict(full_name=name, email=email, contact_number=contact, address=r('address', ''), barangay_id=bid)


@api('signup')
def signup(r):
    v = check_account(r)
    if not strong(r.raw('password')):
        err('The password needs 8-20 characters with an upper-case letter, a digit and a special character.')
    v.update(password_hash=hash_pw(r.raw('password')), role='resident', created_at=stamp())
    insert(r, 'users', v)
    return dict(status='success', message='Account created. You can now log in.')


@api('get_barangays')
def get_barangays(r):
    return [dict(id=str(g['id']), barangay_name=g['name']) for g in r.q('SELECT * FROM barangays ORDER BY name')]


@api('get_barangay_payment')
def get_barangay_payment(r):
    g = r.one('SELECT * FROM barangays WHERE id=?', r.int('barangay_id', -1)) or err('Barangay not found.')
    return dict(status='success', barangay_id=str(g['id']), barangay_name=g['name'], payment=dict(
        gcash_number=g['gcash_number'] or '', gcash_name=g['gcash_name'] or '', maya_number=g['maya_number'] or '',
        maya_name=g['maya_name'] or '', instructions=g['payment_instructions'] or '',
        is_configured=bool(g['gcash_number'] or g['maya_number'])))


@api('get_barangay_admin')
def get_barangay_admin(r):
    a = r.one("SELECT * FROM users WHERE role='admin' AND barangay_id=? ORDER BY id", r.int('barangay_id', -1))
    if not a:
        err('No contact person for this barangay yet.')
    return dict(status='success', admin=dict(full_name=a['full_name'], contact_number=a['contact_number'],
                                             email=a['email'], profile_picture=r.url(profile_path(a))))


def profile_path(u):
    return 'profiles/' + u['profile_picture'] if u['profile_picture'] else None


@api('get_resident_verification')
def get_resident_verification(r):
    u = user(r)
    v = r.one('SELECT * FROM verifications WHERE user_id=? ORDER BY id DESC LIMIT 1', u['id'])
    status = v['status'] if v else 'not_verified'
    g = r.one('SELECT resident_discount_percent FROM barangays WHERE id=?', v['barangay_id'] if v else u['barangay_id'])
    verified = status == 'verified' and (r.int('barangay_id') in (None, v['barangay_id']))
    return dict(status='success', verification_status=status, is_verified_resident=verified,
                discount_percent=float(g['resident_discount_percent']) if g else 20.0,
                message=f"Verification status: {status.replace('_', ' ')}")


@api('submit_resident_verification')
def submit_resident_verification(r):
    u = user(r)
    if r.one("SELECT 1 FROM verifications WHERE user_id=? AND status IN ('pending','verified')", u['id']):
        err('You already have a pending or approved verification.')
    if not r('full_name') or not r('barangay_address'):
        err('Please fill in your name and address.')
    proof = next((f for f in r.files if f[0] == 'proof_document'), None) or err('Please attach a proof of residency.')
    insert(r, 'verifications', dict(user_id=u['id'], barangay_id=u['barangay_id'], full_name=r('full_name'),
                                    contact_number=r('contact_number', ''), barangay_address=r('barangay_address'),
                                    purok=r('purok', ''), years_of_residency=r('years_of_residency', ''),
                                    proof_path=r.save('verification', proof[1], proof[3]), status='pending',
                                    created_at=stamp()))
    notify(r, u['id'], 'Verification submitted', 'Your residency verification was submitted and awaits review.',
           'verification')
    return dict(status='success', message='Verification submitted. The barangay will review it.')


@api('get_user_profile')
def get_user_profile(r):
    return dict(status='success', user=user_json(user(r), r, address=True))


@api('update_profile')
def update_profile(r):
    u = user(r)
    v = check_account(r, u['id'])
    pic = next((f for f in r.files if f[0] == 'profile_picture'), None)
    if pic:
        v['profile_picture'] = r.save('profiles', pic[1], pic[3]).split('/', 1)[1]
    update(r, 'users', v, u['id'])
    return dict(status='success', message='Profile updated.', profile_picture=v.get('profile_picture',
                                                                                    u['profile_picture']))


@api('change_password')
def change_password(r):
    u = user(r)
    if not check_pw(r.raw('current_password'), u['password_hash']):
        err('Your current password is incorrect.')
    if not strong(r.raw('new_password')):
        err('The new password needs 8-20 characters with an upper-case letter, a digit and a special character.')
    r.db.execute('UPDATE users SET password_hash=? WHERE id=?', (hash_pw(r.raw('new_password')), u['id']))
    return dict(status='success', message='Password changed.')


@api('get_facility_types')
def get_facility_types(r):
    return [dict(id=str(t['id']), type_name=t['type_name'], icon=t['icon'])
            for t in r.q('SELECT * FROM facility_types ORDER BY id')]


@api('get_facilities')
def get_facilities(r):
    where, args = [], [r.int('user_id', -1)]
    kind = r('type')
    if kind and kind.lower() not in ('all', 'all sports'):
        where.append('(CAST(f.type_id AS TEXT)=? OR t.type_name=? COLLATE NOCASE)')
        args += [kind, kind]
    if r('search'):
        where.append('(f.name LIKE ? OR f.description LIKE ? OR f.location LIKE ?)')
        args += ['%' + r('search') + '%'] * 3
    for key, cond in (('barangay', 'f.barangay_id=?'), ('capacity', 'f.capacity>=?'), ('min_price', 'f.price>=?'),
                      ('max_price', 'f.price<=?')):
        if r(key):
            where.append(cond)
            args.append(r.float(key))
    if t24(r('time')):
        where.append('f.open_time<=? AND f.close_time>?')
        args += [t24(r('time'))] * 2
    rows = r.q(FACILITY_SQL + (' WHERE ' + ' AND '.join(where) if where else '') + ' ORDER BY f.name', *args)
    out = [facility_json(r, f) for f in rows]
    return [f for f in out if f['rating'] >= r.float('rating', 0)]


@api('toggle_favorite')
def toggle_favorite(r):
    u = user(r)
    fid = r.int('facility_id', -1)
    if not r.one('SELECT 1 FROM facilities WHERE id=?', fid):
        err('Facility not found.')
    if r.one('SELECT 1 FROM favorites WHERE user_id=? AND facility_id=?', u['id'], fid):
        r.db.execute('DELETE FROM favorites WHERE user_id=? AND facility_id=?', (u['id'], fid))
        return dict(status='success', message='Removed from favorites', is_favorite=False)
    insert(r, 'favorites', dict(user_id=u['id'], facility_id=fid, created_at=stamp()))
    return dict(status='success', message='Added to favorites', is_favorite=True)


@api('get_facility_gallery')
def get_facility_gallery(r):
    rows = r.q('SELECT * FROM facility_gallery WHERE facility_id=? ORDER BY created_at DESC, id DESC',
               r.int('facility_id', -1))
    return dict(status='success', images=[dict(id=str(g['id']), image_path=r.url(g['image_path']),
                                               created_at=g['created_at']) for g in rows])


def hours(o, c):
    return f"{hm12(o)} – {hm12(c)}"


@api('get_facility_schedule')
def get_facility_schedule(r):
    f = r.one('SELECT * FROM facilities WHERE id=?', r.int('facility_id', -1)) or err('Facility not found.')
    rows = {s['day_of_week']: s for s in r.q('SELECT * FROM facility_schedules WHERE facility_id=?', f['id'])}
    week = []
    for d in range(7):
        s = rows.get(d)
        is_open = 1 if not s or s['is_open'] else 0
        label = hours(s['open_time'] or f['open_time'], s['close_time'] or f['close_time']) if s and is_open else \
            hours(f['open_time'], f['close_time']) if is_open else 'Closed'
        week.append(dict(day_of_week=d, day_label=DAYS[d], is_open=is_open, hours_label=label))
    runs = []  # open days Monday first, as ranges: "Mon–Fri, Sun"
    for i, w in enumerate(week[1:] + week[:1]):
        if w['is_open']:
            if runs and runs[-1][1] == i - 1:
                runs[-1][1] = i
            else:
                runs.append([i, i])
    short = [DAYS[(i + 1) % 7][:3] for i in range(7)]
    summary = 'Closed' if not runs else ('Open daily' if runs == [[0, 6]] else 'Open ' + ', '.join(
        short[a] if a == b else f"{short[a]}–{short[b]}" for a, b in runs)) + f", {hours(f['open_time'], f['close_time'])}"
    return dict(status='success', schedule_summary=summary, weekly_schedule=week)


def reservation_item(b):
    d0, d1, t = iso_day(b['booking_date']), iso_day(b['end_date']), now()
    live = d0 <= t.date() <= d1 and secs(b['time_slot']) <= secs(t.strftime('%H:%M:%S')) < secs(b['end_time'])
    return dict(id=str(b['id']), booker_name=booker(b), start_time=b['time_slot'], end_time=b['end_time'],
                status=b['status'], reservation_type=b['reservation_type'], priority_level=b['priority_level'],
                booking_date=b['booking_date'], end_date=b['end_date'], booking_date_label=f"{d0:%b} {d0.day}",
                end_date_label=f"{d1:%b} {d1.day}", is_live=live)


@api('get_facility_reservations')
def get_facility_reservations(r):
    fid, d = r.int('facility_id', -1), today()
    on_today = overlapping(r, 'b.facility_id=?', [fid], d, d, None, None)
    upcoming = [b for b in overlapping(r, 'b.facility_id=?', [fid], d + dt.timedelta(days=1), dt.date(9999, 1, 1),
                                       None, None) if iso_day(b['booking_date']) > d][:20]
    return dict(status='success', today=[reservation_item(b) for b in on_today],
                upcoming=[reservation_item(b) for b in upcoming])


@api('get_facility_ratings')
def get_facility_ratings(r):
    rows = r.q('SELECT v.*, u.full_name, u.profile_picture FROM reviews v JOIN users u ON u.id=v.user_id '
               'WHERE v.facility_id=? ORDER BY v.created_at DESC, v.id DESC', r.int('facility_id', -1))
    stats = dict(average=round(sum(v['rating'] for v in rows) / len(rows), 1) if rows else 0.0, total=len(rows))
    for n in range(1, 6):
        stats[f'star_{n}'] = sum(1 for v in rows if v['rating'] == n)
    return dict(status='success', stats=stats, reviews=[dict(
        id=str(v['id']), rating=v['rating'], comment=v['comment'], reviewer_name=v['full_name'],
        profile_picture=r.url(profile_path(v)), created_at=v['created_at']) for v in rows])


@api('get_facility_inventory')
def get_facility_inventory(r):
    g = r.one('SELECT * FROM barangays WHERE id=?', r.int('barangay_id', -1)) or err('Barangay not found.')
    d = iso_day(r('date')) if r('date') and re.fullmatch(r'\d{4}-\d\d-\d\d', r('date')) else None
    t0 = t24(r('time')) if d else None
    t1 = None if t0 is None else (dt.datetime(2000, 1, 1) + dt.timedelta(seconds=secs(t0) + 1)).strftime('%H:%M:%S')
    items = inventory(r, g['id'], r.int('facility_id'), d, d, t0, t1, r.int('exclude_booking_id'))

    def item(i):
        return dict(id=str(i['id']), name=i['name'], size=i['size'], quantity=str(i['left']),
                    price_per_unit=i['price_per_unit'], price_type=i['price_type'],
                    status='available' if i['left'] > 0 else 'unavailable')
    out = dict(status='success', free_chairs=g['free_chairs'])
    for cat in ('chairs', 'tables'):
        pool = [i for i in items if i['category'] == cat]
        out[cat] = dict(item(pool[0]), quantity=str(sum(i['left'] for i in pool))) if pool else None
    for cat in CATEGORIES:
        out[cat] = [item(i) for i in items if i['category'] == cat]
    return out


@api('get_refund_policy')
def get_refund_policy(r):
    p = policy_of(r, r.int('barangay_id'))
    fee = p['service_fee'] or 0
    note = (f"Cancel at least {p['full_refund_hours']} hours before your reservation for a full refund. "
            f"Cancel {p['partial_refund_hours']} to {p['full_refund_hours']} hours before for a "
            f"{p['partial_refund_percentage']:g}% refund. Cancellations less than {p['no_refund_hours']} hours before "
            "the start are not refunded.")
    if fee:
        note += (f" A service fee of {peso(fee)}" if p['service_fee_method'] == 'fixed' else
                 f" A service fee of {fee:g}%") + ' applies to online payments.'
    return dict(status='success', message='Refund policy', note=note, policy=p)


@api('check_conflict')
def check_conflict(r):
    try:
        f, d0, d1, t0, t1 = slot(r, past_ok=True)
    except Err as e:  # a closed day is an answer, not a failure
        out = dict(has_conflict=False, is_closed_day=False)
        out.update(e.body)
        if out.get('code') == 'CLOSED_DAY':
            out['status'] = 'success'
        return out
    rows = overlapping(r, 'b.facility_id=?', [f['id']], d0, d1, t0, t1, r.int('exclude_booking_id'))
    if not rows:
        return dict(status='success', has_conflict=False, is_closed_day=False, message='This time slot is available.')
    b = rows[0]
    return dict(status='success', has_conflict=True, is_closed_day=False,
                message=f"{f['name']} is already booked from {hm12(b['time_slot'])} to {hm12(b['end_time'])}.",
                conflict=dict(booker_id=str(b['user_id']), booker_name=booker(b), start_time=hm12(b['time_slot']),
                              end_time=hm12(b['end_time'])))


@api('create_booking')
def create_booking(r):
    u = user(r)
    f, d0, d1, t0, t1 = slot(r)
    v = booking_values(r, f, d0, d1, t0, t1)
    v.update(reservation_type='Standard', end_date=d0.isoformat())
    if overlapping(r, 'b.facility_id=?', [f['id']], d0, d0, t0, t1):
        err('This time slot is already booked.', code='CONFLICT')
    check_inventory(r, f, v)
    awaiting = r('awaiting_payment') == '1' or r('status', '').lower() == 'awaiting payment'
    v.update(user_id=u['id'], status='Awaiting Payment' if awaiting else 'Pending',
             payment_type=r('payment_type', 'full'), created_at=stamp())
    bid = insert(r, 'bookings', v)
    b = r.one('SELECT * FROM bookings WHERE id=?', bid)
    notify(r, u['id'], 'Reservation submitted', f"{describe(b)} was submitted" +
           (' and awaits the reservation fee.' if awaiting else ' and awaits approval.'), 'booking', bid)
    return dict(status='success', message='Booking submitted.', booking_id=str(bid))


@api('update_booking')
def update_booking(r):
    b = owned_booking(r)
    if b['status'] not in ('Pending', 'Awaiting Payment') or starts_at(b) < now():
        err('This booking can no longer be changed.')
    f, d0, d1, t0, t1 = slot(r)
    v = booking_values(r, f, d0, d1, t0, t1)
    standard = []
    if v['reservation_type'] == 'Priority':
        standard = place_priority(r, priority_values(r, v), d0, d1, b['id'])
    else:
        v['end_date'] = d0.isoformat()
        if overlapping(r, 'b.facility_id=?', [f['id']], d0, d0, t0, t1, b['id']):
            err('This time slot is already booked.', code='CONFLICT')
        check_inventory(r, f, v, b['id'])
    v['status'] = 'Awaiting Payment' if (r('status') or b['status']) == 'Awaiting Payment' else 'Pending'
    update(r, 'bookings', v, b['id'])
    override(r, standard, b['id'])
    notify(r, b['user_id'], 'Reservation updated', f"{describe(r.one('SELECT * FROM bookings WHERE id=?', b['id']))} "
           'was updated and awaits approval.', 'booking', b['id'])
    return dict(status='success', message='Booking updated.', booking_id=str(b['id']))


@api('create_priority_booking')
def create_priority_booking(r):
    u = user(r)
    f, d0, d1, t0, t1 = slot(r)
    v = priority_values(r, booking_values(r, f, d0, d1, t0, t1))
    standard = place_priority(r, v, d0, d1)
    v.update(user_id=u['id'], status='Pending', payment_type=r('payment_type', 'full'), created_at=stamp())
    att = next((x for x in r.files if x[0] == 'attachment'), None)
    if att:
        v.update(attachment_path=r.save('priority', att[1], att[3]), attachment_name=att[1])
    bid = insert(r, 'bookings', v)
    override(r, standard, bid)
    notify(r, u['id'], 'Priority request submitted',
           f"{describe(r.one('SELECT * FROM bookings WHERE id=?', bid))} ({v['priority_level']} priority) was "
           'submitted and awaits approval.', 'booking', bid)
    return dict(status='success', message='Priority booking submitted.', booking_id=str(bid),
                overridden_count=len(standard))


@api('get_bookings')
def get_bookings(r):
    if r('user_id'):
        args = [stamp(), r.int('user_id', -1)]
        extra = ''
        if r('booking_id'):
            extra, args = ' AND b.id=?', args + [r.int('booking_id', -1)]
        return [booking_json(r, b) for b in
                r.q(BOOKING_SQL + ' WHERE b.user_id=?' + extra + ' ORDER BY b.created_at DESC, b.id DESC', *args)]
    if r('facility_id') and r('date'):
        try:
            d = iso_day(r('date'))
        except ValueError:
            return []
        ids = [b['id'] for b in overlapping(r, 'b.facility_id=?', [r.int('facility_id', -1)], d, d, None, None)]
        rows = r.q(BOOKING_SQL + f" WHERE b.id IN ({','.join('?' * len(ids))}) ORDER BY b.time_slot", stamp(), *ids)
        return [booking_json(r, b, twelve_hour=False) for b in rows]
    return []


@api('get_booked_dates')
def get_booked_dates(r):
    level = {}
    for b in overlapping(r, 'b.facility_id=?', [r.int('facility_id', -1)], today(), dt.date(9999, 1, 1), None, None):
        for d in days(max(today(), iso_day(b['booking_date'])), iso_day(b['end_date'])):
            p = (b['priority_level'] or '').lower() if b['reservation_type'] == 'Priority' else None
            old = level.get(d)
            level[d] = p if LEVELS.get(p, 0) > LEVELS.get(old, 0) else old
    return [dict(date=d.isoformat(), priority_level=level[d]) for d in sorted(level)]


@api('cancel_booking')
def cancel_booking(r):
    b = owned_booking(r)
    if b['status'] not in ACTIVE or b['status'] == 'Cancel Pending' or ends_at(b) < now():
        err('This booking can no longer be cancelled.')
    if not r('cancel_reason'):
        err('Please choose a reason.')
    p = policy_of(r, r.one('SELECT barangay_id FROM facilities WHERE id=?', b['facility_id'])['barangay_id'])
    ahead = (starts_at(b) - now()).total_seconds() / 3600
    pct = 100 if ahead >= p['full_refund_hours'] else p['partial_refund_percentage'] \
        if ahead >= p['partial_refund_hours'] else 0
    refund = round((b['paid_amount'] or 0) * pct / 100, 2)
    status = 'Cancel Pending' if b['paid_amount'] else 'Cancelled'
    r.db.execute('UPDATE bookings SET status=?, cancel_reason=?, cancel_comment=?, refund_amount=?, cancelled_at=?, '
                 'updated_at=? WHERE id=?', (status, r('cancel_reason'), r('cancel_comment', ''), refund, stamp(),
                                             stamp(), b['id']))
    if b['paid_amount']:
        notify(r, b['user_id'], 'Refund requested', f"{describe(b)} was cancelled. A refund of {peso(refund)} "
               'will be processed by the barangay.', 'refund', b['id'])
    else:
        notify(r, b['user_id'], 'Booking cancelled', f"{describe(b)} was cancelled.", 'booking', b['id'])
    return dict(status='success', message='Cancellation requested; the barangay will process your refund.'
                if b['paid_amount'] else 'Booking cancelled.')


@api('cancel_unpaid_booking')
def cancel_unpaid_booking(r):
    b = owned_booking(r)
    if b['status'] != 'Awaiting Payment' or b['paid_amount']:
        err('Only an unpaid booking awaiting its fee can be withdrawn here.')
    r.db.execute("UPDATE bookings SET status='Cancelled', cancel_reason='Reservation fee not paid', cancelled_at=?, "
                 'updated_at=? WHERE id=?', (stamp(), stamp(), b['id']))
    r.db.execute("UPDATE payments SET status='expired' WHERE booking_id=? AND status='pending'", (b['id'],))
    notify(r, b['user_id'], 'Booking cancelled', f"{describe(b)} was cancelled because the reservation fee "
           'was not paid.', 'booking', b['id'])
    return dict(status='success', message='Booking cancelled.')


@api('submit_complaint')
def submit_complaint(r):
    b = owned_booking(r)
    priority = r('priority', 'low').lower()
    if not r('message'):
        err('Please describe your complaint.')
    if priority not in LEVELS:
        err('Invalid priority.')
    cid = insert(r, 'complaints', dict(user_id=b['user_id'], booking_id=b['id'], message=r('message'),
                                       priority=priority, created_at=stamp()))
    notify(r, b['user_id'], 'Complaint received', f"Your complaint #{cid} about Booking #{b['id']} "
           f"({b['facility_name']}) was received and will be reviewed.", 'complaint', b['id'])
    return dict(status='success', message='Complaint submitted.')


@api('submit_rating')
def submit_rating(r):
    b = owned_booking(r)
    rating = r.int('rating', 0)
    if b['status'] not in ('Approved', 'Confirmed') or ends_at(b) > now():
        err('You can rate a booking after it has taken place.')
    if b['is_rated']:
        err('You already rated this booking.')
    if not 1 <= rating <= 5:
        err('Please give 1 to 5 stars.')
    insert(r, 'reviews', dict(booking_id=b['id'], user_id=b['user_id'], facility_id=b['facility_id'], rating=rating,
                              comment=r('comment', ''), created_at=stamp()))
    r.db.execute('UPDATE bookings SET is_rated=1, updated_at=? WHERE id=?', (stamp(), b['id']))
    return dict(status='success', message='Thank you for your rating!')


# STAND-IN payment gateway: generate_payment_qr, check_paymongo_payment and verify_payment_qr never take money.
# The QR is a plain placeholder image and every payment stays unpaid; nothing here can mark one paid.

def qr_json(r, pay, message, status='success'):
    return dict(status=status, message=message, token=pay['token'], qr_image='data:image/png;base64,' +
                base64.b64encode(png(180, 180, '#37474F')).decode(), payment_intent_id=pay['payment_intent_id'],
                payment_status=pay['status'], amount=pay['amount'], expires_at=pay['expires_at'],
                booking_id=str(pay['booking_id']), checkout_url=None)


def payment_by_token(r):
    pay = r.one('SELECT * FROM payments WHERE token=?', r('token', '')) or err('Payment not found.')
    if pay['status'] == 'pending' and pay['expires_at'] < stamp():
        r.db.execute("UPDATE payments SET status='expired' WHERE id=?", (pay['id'],))
        pay = r.one('SELECT * FROM payments WHERE id=?', pay['id'])
    return pay


@api('generate_payment_qr')
def generate_payment_qr(r):
    b = owned_booking(r)
    amount = r.float('amount')
    due = (b['total_price'] or 0) - (b['paid_amount'] or 0)
    if b['status'] not in ACTIVE:
        err('This booking is no longer payable.')
    if not 0 < amount <= due + 0.005:
        err(f"The amount must be more than zero and at most {peso(due)}.")
    pid = insert(r, 'payments', dict(booking_id=b['id'], user_id=b['user_id'], amount=round(amount, 2),
                                     payment_type=r('payment_type', 'full'), payment_method=r('payment_method', 'qrph'),
                                     token=secrets.token_hex(16), payment_intent_id='pi_stub_' + secrets.token_hex(8),
                                     status='pending', expires_at=stamp(now() + dt.timedelta(minutes=15)),
                                     created_at=stamp()))
    return qr_json(r, r.one('SELECT * FROM payments WHERE id=?', pid), 'Scan the QR code to pay.')


@api('check_paymongo_payment')
def check_paymongo_payment(r):
    pay = payment_by_token(r)
    return qr_json(r, pay, 'This payment has expired.' if pay['status'] == 'expired' else 'Payment not received yet.')


@api('verify_payment_qr')
def verify_payment_qr(r):
    pay = payment_by_token(r)
    return qr_json(r, pay, 'The payment was not received (the payment gateway is a stand-in on this server).',
                   status='error')


@api('pay_remaining_balance')
def pay_remaining_balance(r):
    b = owned_booking(r)
    amount, due = r.float('amount'), round((b['total_price'] or 0) - (b['paid_amount'] or 0), 2)
    if b['status'] not in ACTIVE:
        err('This booking is no longer payable.')
    if not 0 < amount <= due + 0.005:
        err(f"The amount must be more than zero and at most {peso(due)}.")
    # Recorded as a manual payment that the barangay still has to confirm; it is not counted as paid.
    insert(r, 'payments', dict(booking_id=b['id'], user_id=b['user_id'], amount=round(amount, 2), payment_type='balance',
                               payment_method='manual', token=secrets.token_hex(16), status='pending',
                               expires_at=stamp(now() + dt.timedelta(days=3)), created_at=stamp()))
    notify(r, b['user_id'], 'Payment submitted', f"Your payment of {peso(amount)} for Booking #{b['id']} "
           f"({b['facility_name']}) awaits confirmation by the barangay.", 'payment', b['id'])
    return dict(status='success', message='Payment submitted; the barangay will confirm it.')


@api('get_notifications')
def get_notifications(r):
    rows = r.q('SELECT * FROM notifications WHERE user_id=? ORDER BY id DESC', r.int('user_id', -1))
    return dict(status='success', unread_count=sum(n['status'] == 'unread' for n in rows), notifications=[dict(
        id=str(n['id']), title=n['title'], message=n['message'], type=n['type'], status=n['status'],
        created_at=n['created_at']) for n in rows])


@api('mark_notifications_read')
def mark_notifications_read(r):
    r.db.execute("UPDATE notifications SET status='read' WHERE user_id=?", (user(r)['id'],))
    return dict(status='success', message='Notifications marked as read.')


@api('process_booking_reminders')
def process_booking_reminders(r):
    u, t, created = user(r), now(), 0
    for b in r.q(f"SELECT * FROM bookings WHERE user_id=? AND status IN ({','.join('?' * len(ACTIVE))})",
                 u['id'], *ACTIVE):
        ahead = (starts_at(b) - t).total_seconds() / 3600
        for flag, limit, label in (('reminder_hour_sent', 1, 'in about an hour'), ('reminder_day_sent', 24, 'tomorrow')):
            if 0 < ahead <= limit and not b[flag]:
                r.db.execute(f"UPDATE bookings SET {flag}=1, reminder_day_sent=1 WHERE id=?", (b['id'],))
                notify(r, u['id'], 'Booking reminder', f"{describe(b)} starts {label}.", 'booking_reminder', b['id'])
                created += 1
                break
    return dict(status='success', message=f"{created} reminder(s) created", created=created)


@api('send_booking_reminder')
def send_booking_reminder(r):
    # No mail server here: the reminder goes to the user's notifications (once per booking) instead of an e-mail.
    b = owned_booking(r)
    if b['status'] not in ACTIVE or starts_at(b) < now():
        err('This booking has no upcoming reservation to remind of.')
    if b['reminder_day_sent']:
        return dict(status='success', message='Reminder already sent.')
    r.db.execute('UPDATE bookings SET reminder_day_sent=1 WHERE id=?', (b['id'],))
    notify(r, b['user_id'], 'Booking reminder', f"{describe(b)} is coming up.", 'booking_reminder', b['id'])
    return dict(status='success', message='Reminder sent.')


# ---- messages_mobile.php -------------------------------------------------------------------------------------

def own_thread(r, u):
    t = r.one('SELECT * FROM threads WHERE id=? AND user_id=?', r.int('thread_id', -1), u['id'])
    return t or err('Conversation not found.')


def attachment_json(r, a):
    return dict(id=a['id'], file_path='uploads/' + a['file_path'], url=r.url(a['file_path']),
                mime_type=a['mime_type'], file_name=a['file_name'], file_size=a['file_size'])


def attachments_of(r, message_id):
    return [attachment_json(r, a) for a in r.q('SELECT * FROM attachments WHERE message_id=? ORDER BY id', message_id)]


def thread_json(r, t):
    g = r.one('SELECT * FROM barangays WHERE id=?', t['barangay_id'])
    admin = r.one("SELECT * FROM users WHERE role='admin' AND barangay_id=? ORDER BY last_seen DESC", t['barangay_id'])
    last = r.one('SELECT * FROM messages WHERE thread_id=? ORDER BY id DESC LIMIT 1', t['id'])
    mimes = [a['mime_type'] or '' for a in r.q('SELECT mime_type FROM attachments WHERE message_id=?',
                                               last['id'] if last else -1)]
    unread = r.one("SELECT COUNT(*) AS n FROM messages WHERE thread_id=? AND sender_type<>'user' AND seen_at IS NULL",
                   t['id'])['n']
    preview = (last['body'] or ('Sent an attachment' if mimes else '')) if last else None
    return dict(thread_id=t['id'], other=dict(
        type='barangay', id=t['barangay_id'], name=f"Barangay {g['name']}" if g else 'Barangay',
        avatar=r.url(profile_path(admin)) if admin else None,
        is_online=bool(admin and now().timestamp() - admin['last_seen'] < 60)),
        last_message=preview, last_at=last['created_at'] if last else t['last_at'],
        last_is_mine=bool(last and last['sender_type'] == 'user'),
        last_has_pics=any(m.startswith('image/') for m in mimes), last_has_videos=any(m.startswith('video/') for m in mimes),
        unread_count=unread, is_favorite=bool(t['is_favorite']))


def chat_threads(r, u):
    return r.q('SELECT * FROM threads WHERE user_id=? AND deleted=0 ORDER BY last_at DESC, id DESC', u['id'])


def chat(r, u, action):
    if action == 'heartbeat':
        r.db.execute('UPDATE users SET last_seen=? WHERE id=?', (now().timestamp(), u['id']))
        return dict(status='success', message='ok')
    if action == 'threads':
        return dict(status='success', threads=[thread_json(r, t) for t in chat_threads(r, u)])
    if action == 'unread_total':
        return dict(status='success', unread_total=sum(thread_json(r, t)['unread_count'] for t in chat_threads(r, u)))
    if action == 'start':
        g = r.one('SELECT * FROM barangays WHERE id=?', r.int('barangay_id', -1)) or err('Barangay not found.')
        t = r.one('SELECT * FROM threads WHERE user_id=? AND barangay_id=?', u['id'], g['id'])
        if t:
            r.db.execute('UPDATE threads SET deleted=0 WHERE id=?', (t['id'],))
            tid = t['id']
        else:
            tid = insert(r, 'threads', dict(user_id=u['id'], barangay_id=g['id'], last_at=stamp(), created_at=stamp()))
        return dict(status='success', thread_id=tid, to_type='barangay', to_id=g['id'])
    t = own_thread(r, u)
    if action == 'messages':
        rows = r.q('SELECT * FROM messages WHERE thread_id=? ORDER BY id', t['id'])
        r.db.execute("UPDATE messages SET seen_at=?, delivered_at=COALESCE(delivered_at, ?) WHERE thread_id=? AND "
                     "sender_type<>'user' AND seen_at IS NULL", (stamp(), stamp(), t['id']))
        return dict(status='success', messages=[dict(
            id=m['id'], sender_type=m['sender_type'], sender_id=m['sender_id'], body=m['body'],
            delivered_at=m['delivered_at'], seen_at=m['seen_at'], created_at=m['created_at'],
            attachments=attachments_of(r, m['id'])) for m in rows])
    if action == 'send':
        body, files = r('body', ''), r.files[:6]
        if not body and not files:
            err('Type a message or attach a file.')
        mid = insert(r, 'messages', dict(thread_id=t['id'], sender_type='user', sender_id=u['id'], body=body,
                                         created_at=stamp(), delivered_at=stamp()))
        for _, fname, mime, data in files:
            insert(r, 'attachments', dict(message_id=mid, file_path=r.save('chat', fname, data), file_name=fname,
                                          mime_type=mime, file_size=len(data)))
        r.db.execute('UPDATE threads SET last_at=?, deleted=0 WHERE id=?', (stamp(), t['id']))
        return dict(status='success', message_id=mid, message='Sent', attachments=attachments_of(r, mid))
    if action == 'favorite':
        fav = r.int('is_favorite', 0) == 1
        r.db.execute('UPDATE threads SET is_favorite=? WHERE id=?', (int(fav), t['id']))
        return dict(status='success', is_favorite=fav, message='Saved')
    if action == 'delete_thread':
        r.db.execute('UPDATE threads SET deleted=1 WHERE id=?', (t['id'],))
        return dict(status='success', message='Conversation deleted.')
    err('Unknown action.')


@api('messages_mobile')
def messages_mobile(r):
    return chat(r, user(r), r('action', ''))


# ---- server ----------------------------------------------------------------------------------------------------

LISTS = {'get_barangays', 'get_facility_types', 'get_facilities', 'get_bookings', 'get_booked_dates'}
EMPTY = {'get_notifications': dict(notifications=[], unread_count=0), 'get_facility_gallery': dict(images=[]),
         'get_facility_ratings': dict(reviews=[]), 'get_facility_reservations': dict(today=[], upcoming=[]),
         'get_facility_schedule': dict(weekly_schedule=[]), 'get_facility_inventory': {c: [] for c in CATEGORIES},
         'messages_mobile': dict(threads=[], messages=[], attachments=[])}  # list keys stay present on errors


def open_db(data):
    (data / 'uploads').mkdir(parents=True, exist_ok=True)
    path = data / 'schedulink.db'
    fresh = not path.exists()
    db = sqlite3.connect(path, check_same_thread=False)
    db.row_factory = sqlite3.Row
    if fresh:
        seed = json.loads((Path(__file__).parent / 'seed.json').read_text(encoding='utf-8'))
        db.executescript(SCHEMA)
        for table, spec in seed.items():
            if not isinstance(spec, dict) or 'columns' not in spec:
                continue
            cols = spec['columns']
            for row in spec['rows']:
                v = dict(zip(cols, row))
                if table == 'users':
                    pw = v.pop('password')
                    v['password_hash'] = hash_pw(pw) if pw else None
                db.execute(f"INSERT INTO {table} ({','.join(v)}) VALUES ({','.join('?' * len(v))})", list(v.values()))
        for rel, colour in seed['placeholders'].items():
            target = data / 'uploads' / rel
            target.parent.mkdir(parents=True, exist_ok=True)
            w, h = (64, 64) if rel.startswith(('icons/', 'profiles/')) else (320, 200)
            target.write_bytes(png(w, h, colour))
        db.commit()
    return db


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    def do_GET(self):
        self.handle_call()

    do_POST = do_HEAD = do_GET

    def handle_call(self):
        url = urlsplit(self.path)
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        if url.path.startswith('/schedulink_api/uploads/'):
            return self.static(url.path[len('/schedulink_api/uploads/'):])
        m = re.fullmatch(r'/schedulink_api/([a-z_]+)\.php', url.path)
        if not m or m.group(1) not in HANDLERS:
            return self.send(404, b'{"status":"error","message":"Not found"}', 'application/json')
        params = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        files, ctype = [], self.headers.get('Content-Type', '')
        if ctype.startswith('multipart/form-data'):
            fields, files = multipart(body, ctype)
            params.update(fields)
        elif body:
            params.update({k: v[-1] for k, v in parse_qs(body.decode('utf-8', 'replace'),
                                                         keep_blank_values=True).items()})
        name = m.group(1)
        with LOCK:
            r = Req(DB, params, files, self.headers.get('Host') or f"{ARGS.host}:{ARGS.port}", UPLOADS)
            try:
                out = HANDLERS[name](r)
                DB.commit()
            except Err as e:
                DB.rollback()
                out = [] if name in LISTS else {**EMPTY.get(name, {}), **e.body}
            except Exception as e:  # keep the app's contract: a 200 with status and message
                DB.rollback()
                self.log_error('%s failed: %r', name, e)
                out = [] if name in LISTS else {**EMPTY.get(name, {}), 'status': 'error', 'message': f'Server error: {e}'}
        self.send(200, json.dumps(out, ensure_ascii=False).encode(), 'application/json; charset=utf-8')

    def static(self, rel):
        target = (UPLOADS / rel).resolve()
        if UPLOADS.resolve() not in target.parents or not target.is_file():
            return self.send(404, b'Not found', 'text/plain')
        self.send(200, target.read_bytes(), mimetypes.guess_type(target.name)[0] or 'application/octet-stream')


if __name__ == '__main__':
    ap = argparse.ArgumentParser(description='Stand-in for the Schedulink backend (see the top of this file).')
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--port', type=int, default=8080)
    ap.add_argument('--data', default=str(Path(__file__).parent / 'data'), help='database and uploads folder')
    ARGS = ap.parse_args()
    DATA = Path(ARGS.data)
    DB, LOCK, UPLOADS = open_db(DATA), threading.Lock(), DATA / 'uploads'
    server = ThreadingHTTPServer((ARGS.host, ARGS.port), Handler)
    print(f"Schedulink stand-in backend on http://{ARGS.host}:{ARGS.port}/schedulink_api/ (data: {DATA})", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
