#!/usr/bin/env bash
# Installs (when missing) and starts the local PostgreSQL and RabbitMQ that the local profile and
# the tests use: database saf, user postgres with password postgres, broker guest/guest on 5672.
set -e
if ! command -v pg_ctlcluster >/dev/null || ! command -v rabbitmq-server >/dev/null; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql rabbitmq-server
fi
service postgresql start
until pg_isready -q -h localhost; do sleep 1; done
su postgres -c "psql -q -c \"ALTER USER postgres PASSWORD 'postgres'\""
su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname = 'saf'\"" | grep -q 1 \
    || su postgres -c "createdb saf"
rabbitmqctl -q status >/dev/null 2>&1 || rabbitmq-server -detached
for i in $(seq 60); do rabbitmqctl -q await_startup >/dev/null 2>&1 && break; sleep 1; done
rabbitmqctl -q await_startup
