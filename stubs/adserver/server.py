#!/usr/bin/env python3
"""Stand-in for the maker's app server (which can't be had), run beside the app.

Answers the app list request (POST task=get_interad_apps_new) from a data file it reads anew
on every request, and serves the icons that the list names from icons/ beside it.

Usage: python3 stubs/adserver/server.py [DATA_FILE] [PORT]  (defaults: apps.json beside it, 80)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, 'apps.json')
PORT = int(sys.argv[2]) if len(sys.argv) > 2 else 80
ICONS = '/inter_ad/icons/'


class Handler(BaseHTTPRequestHandler):

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())
        if form.get('task') == ['get_interad_apps_new']:
            with open(DATA) as f:
                data = json.load(f)
            answer = {'success': 1, 'ad_type': data['ad_type'], 'myver': data['myver'],
                      'response': {'interad_apps': data['interad_apps'],
                                   'featured_apps': data['featured_apps']}}
        else:
            answer = {'success': 0}
        self.send(200, 'application/json', json.dumps(answer).encode())

    def do_GET(self):
        name = os.path.basename(self.path)
        path = os.path.join(HERE, 'icons', name)
        if self.path.startswith(ICONS) and os.path.isfile(path):
            with open(path, 'rb') as f:
                self.send(200, 'image/png', f.read())
        else:
            self.send(404, 'text/plain', b'not found')

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', PORT), Handler)
    print('app server stand-in on 127.0.0.1:%d' % PORT, flush=True)
    server.serve_forever()
