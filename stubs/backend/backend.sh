#!/bin/bash
# Starts/stops the stand-in backend (throwaway PostgreSQL 15 cluster + parse-server with the cloud code): backend.sh start|stop|run CMD...
set -eu
HERE=$(cd "$(dirname "$0")" && pwd)
RUN=/tmp/mobdrive-backend
PGBIN=/usr/lib/postgresql/15/bin
PGDATA=$RUN/pgdata
PGPORT=55432
PORT=13371

as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

stop() {
    if [ -f "$RUN/server.pid" ]; then
        pid=$(cat "$RUN/server.pid")
        kill "$pid" 2>/dev/null && for i in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
        kill -9 "$pid" 2>/dev/null || true
        rm -f "$RUN/server.pid"
    fi
    if [ -f "$PGDATA/postmaster.pid" ]; then as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w stop >/dev/null || true; fi
    rm -rf "$PGDATA" "$RUN/pgrun" "$RUN/files"
}

start() {
    stop
    if [ ! -x "$PGBIN/postgres" ]; then
        export DEBIAN_FRONTEND=noninteractive
        apt-get update -qq && apt-get install -y -qq postgresql-15 >/dev/null
    fi
    if [ ! -d "$HERE/node_modules" ]; then (cd "$HERE" && npm ci --no-audit --no-fund --loglevel=error >/dev/null); fi
    mkdir -p "$RUN" "$PGDATA" "$RUN/pgrun"
    [ "$(id -u)" = 0 ] && chown postgres:postgres "$PGDATA" "$RUN/pgrun"
    as_pg "$PGBIN/initdb" -D "$PGDATA" -U postgres -A trust -E UTF8 --locale=C.UTF-8 >"$RUN/initdb.log" 2>&1
    as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -l "$RUN/pgrun/postgres.log" -w -t 60 \
        -o "-p $PGPORT -k $RUN/pgrun -c listen_addresses=127.0.0.1 -c fsync=off -c synchronous_commit=off -c full_page_writes=off" start >/dev/null
    "$PGBIN/psql" -h "$RUN/pgrun" -p $PGPORT -U postgres -v ON_ERROR_STOP=1 -q \
        -c "CREATE ROLE parse LOGIN PASSWORD 'parse'" -c "CREATE DATABASE parse OWNER parse"
    (cd "$RUN" && PORT=$PORT DATABASE_URI="postgres://parse:parse@127.0.0.1:$PGPORT/parse" exec node "$HERE/server.js" >"$RUN/server.log" 2>&1) &
    echo $! >"$RUN/server.pid"
    for i in $(seq 1 240); do
        grep -q '^READY' "$RUN/server.log" && curl -sf "http://127.0.0.1:$PORT/parse/health" >/dev/null 2>&1 && { echo "backend up: http://127.0.0.1:$PORT/parse/ (logs in $RUN)"; return 0; }
        kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null || break
        sleep 0.25
    done
    echo "backend failed to start:" >&2; tail -20 "$RUN/server.log" >&2; stop; return 1
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    run) shift; start; set +e; "$@"; rc=$?; stop; exit $rc ;;
    *) echo "usage: $0 start|stop|run CMD..." >&2; exit 2 ;;
esac
